/*
 * Routes the video-category destination. It records its route and the back tag "videocategory" in
 * utils, then draws videocategory with the navigation controller and activity.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.video.videocategory

internal class VideoCategoryDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // These assignments run on every recomposition and come before the draw, so videocategory
        // composes with them already set.
        utils.readingplanScreenHandler = Screen.videocategory.route
        utils.screenBackCondition = "videocategory"
        videocategory(navController = navController, mainActivity = mainActivity)

    }

}
