/*
 * Routes the single-image destination. It records its route and the back tag "ImageScreen", which
 * it shares with ImageShowDestination. It then reads the index, value and id arguments as strings
 * and passes them to singleimage.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.image.singleimage
import com.velrovan.vietnameseuniversalversion.view.utils

internal class SingleImageDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.singleimage.route
        utils.screenBackCondition    = "ImageScreen"
        // A missing bundle or key becomes the text "null" for each of the three values. The index
        // is handed on as a string without being parsed here.
        var index = navBackStackEntry.arguments?.getString("index").toString()
        var value = navBackStackEntry.arguments?.getString("value").toString()
        var id = navBackStackEntry.arguments?.getString("id").toString()
        singleimage(
            index = index,
            mainActivity = mainActivity,
            navController = navController,
            value = value,
            id= id
        )

    }

}
