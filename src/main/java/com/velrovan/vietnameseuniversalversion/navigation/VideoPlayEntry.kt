/*
 * Plays a video for the videoplay destination. It stores this route and a back tag in shared utils
 * fields, then reads the entry's arguments and calls videoplaydemo with the index and the category
 * name.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.video.videoplaydemo

class VideoPlayEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.videoplay.route
        utils.screenBackCondition = "videoplay"

        // There is no toString here, so a missing key reaches videoplaydemo as a real null, while
        // a missing bundle throws on the !!.
        val index = it.arguments!!.getString("index")
        val videoId = it.arguments!!.getString("video_id")
        val catname = it.arguments!!.getString("category_name1")

        videoplaydemo(
            mainActivity = mainActivity,
            navController = navController,
            index = index,
            catname = catname,
        )
    }
}
