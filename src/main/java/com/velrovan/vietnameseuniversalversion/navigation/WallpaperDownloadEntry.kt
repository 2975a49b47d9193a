/*
 * Opens the wallpaper download screen for a back-stack entry. It stores this route and a back tag
 * in shared utils fields, then passes the index and value arguments on to wallpaperdownload.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.wallpaper.wallpaperdownload

class WallpaperDownloadEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.wallpapersdownload.route
        utils.screenBackCondition = "wallpapersdownloadScreen"
        // With the safe call plus toString, a missing bundle or key never throws, and each missing
        // value becomes the text "null".
        val index = it.arguments?.getString("index").toString()
        val value = it.arguments?.getString("value").toString()
        // The index is passed by position, and the entry's value argument goes to the parameter
        // named from.
        wallpaperdownload(index,
            mainActivity = mainActivity,
            navController = navController, from = value)
    }
}
