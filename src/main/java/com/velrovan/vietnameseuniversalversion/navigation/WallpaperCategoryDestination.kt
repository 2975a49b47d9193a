/*
 * Routes the wallpaper-category destination. It records its route and the back tag "WallScreen",
 * which it shares with WallpapersDestination. It then clears wallpaperCategoriesAsked and draws
 * wallpapercategory.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.wallpaper.wallpaperCategoriesAsked
import com.velrovan.vietnameseuniversalversion.view.wallpaper.wallpapercategory

internal class WallpaperCategoryDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.wallpapercat.route
        utils.screenBackCondition = "WallScreen"
        // This is reset to false on every composition of this entry, before wallpapercategory
        // runs, so the flag starts cleared each time this screen is shown or recomposed.
        wallpaperCategoriesAsked = false
        wallpapercategory(navController = navController, mainActivity = mainActivity)

    }

}
