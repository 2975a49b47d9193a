/*
 * Handles the videofav destination by calling favvideoplaydemo with only the activity and
 * controller. It first records this route and a back tag in shared utils fields.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.video.favvideoplaydemo

class VideoFavEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.videofav.route
        // This tag matches the one FavVideoPlayEntry uses, so the two routes look the same to any
        // reader of screenBackCondition.
        utils.screenBackCondition = "videofavScreen"

        // Both reads use !!, so an entry without an argument bundle throws before the screen is
        // called.
        val videoimage = it.arguments!!.getString("videoimage").toString()
        val videoId = it.arguments!!.getString("id").toString()
        favvideoplaydemo(mainActivity, navController)
    }
}
