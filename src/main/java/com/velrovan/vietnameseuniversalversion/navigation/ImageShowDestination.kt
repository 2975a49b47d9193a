/*
 * Routes the image-category destination. It sets this route as findPrevious_Screen and as the
 * current route, and tags back handling as "ImageScreen", the same tag SingleImageDestination
 * uses. It then draws images with the category id and name taken from the back-stack arguments.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.Image.images
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class ImageShowDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        findPrevious_Screen = Screen.imageshow.route
        utils.readingplanScreenHandler = Screen.imageshow.route
        utils.screenBackCondition = "ImageScreen"
        // If either argument is absent, it becomes the string "null" because toString is called on
        // a nullable value.
        val categoryId = it.arguments?.getString("imagecategoryid").toString()
        val categoryname = it.arguments?.getString("imagecategoryname").toString()
        images(mainActivity = mainActivity, navController = navController, categoryId= categoryId, categoryname = categoryname)

    }

}
