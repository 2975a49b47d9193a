/*
 * Loads the entries for categoryId, keeps each entry's image field and passes the list to
 * gridScreen with a tap handler that navigates.
 */
package com.velrovan.vietnameseuniversalversion.view.Image

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.image.gridScreen
import com.velrovan.vietnameseuniversalversion.view.image.served

/** A quote category's images in a grid; a tap shows one large. */
@Composable
fun images(mainActivity: MainActivity, navController: NavHostController, categoryId: String, categoryname: String) {
    val images = served(categoryId) { images(categoryId) }.map { it.image }
    // The route is the singleimage route, the tapped value, the category name and the category id,
    // joined by slashes.
    gridScreen(mainActivity, navController, categoryname, images) { navController.navigate("${Screen.singleimage.route}/$it/$categoryname/$categoryId") }
}
