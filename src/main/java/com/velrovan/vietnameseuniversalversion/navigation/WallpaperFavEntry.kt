/*
 * Opens the favourite wallpapers screen for a back-stack entry. It records this route and a back
 * tag in shared utils fields, then passes the index argument on to wallpaperfavourite.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.wallpaper.wallpaperfavourite

class WallpaperFavEntry(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.wallapaperfav.route
        utils.screenBackCondition = "wallapaperfavScreen"
        // Throws if the bundle is missing, and a missing index key arrives at the screen as the
        // text "null".
        val index = it.arguments!!.getString("index").toString()

        wallpaperfavourite(navController, mainActivity, index)
    }
}
