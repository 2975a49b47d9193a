/*
 * Routes the video list destination. It records its route and the back tag "videoshow", then
 * passes the category id and name arguments to video_show.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.video.video_show

internal class VideoShowDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.videoshow.route
        utils.screenBackCondition = "videoshow"
        // Unlike the other destinations, a null arguments bundle throws NullPointerException here.
        // A missing key still gives null, and that null is passed through to video_show unchanged.
        var cat_id = it.arguments!!.getString("category_id");
        var cat_name = it.arguments!!.getString("category_name");
        video_show(navController = navController, mainActivity = mainActivity, cat_id = cat_id, cat_name=cat_name)

    }

}
