/*
 * Routes the wallpaper list destination. It sets this route as findPrevious_Screen and as the
 * current route, and tags back handling as "WallScreen". It then draws wallpapers for the category
 * id and name from the back-stack arguments. ImageShowDestination writes findPrevious_Screen the
 * same way for its own route.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.wallpaper.wallpapers

internal class WallpapersDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        findPrevious_Screen = Screen.wallpapers.route
        utils.readingplanScreenHandler = Screen.wallpapers.route
        utils.screenBackCondition    = "WallScreen"
        // These are the same argument keys that ImageShowDestination reads. An absent value
        // becomes the string "null".
        val categoryId = navBackStackEntry.arguments?.getString("imagecategoryid").toString()
        val categoryNames = navBackStackEntry.arguments?.getString("imagecategoryname").toString()
        wallpapers(
            mainActivity = mainActivity,
            navController = navController,
            categoryId = categoryId,
            categoryNames = categoryNames
        )

    }

}
