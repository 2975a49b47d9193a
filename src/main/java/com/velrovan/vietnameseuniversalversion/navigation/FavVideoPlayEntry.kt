/*
 * Sends the favourite-video destination to favvideoplaydemo. Before that, it stores this route and
 * a back tag in shared utils fields. Both writes sit in the composable body, so they run again on
 * every recomposition.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.video.favvideoplaydemo

class FavVideoPlayEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.favvideo.route
        // This is the same tag that VideoFavEntry writes, so code reading screenBackCondition sees
        // the two routes alike.
        utils.screenBackCondition = "videofavScreen"
        // The !! throws before anything is drawn if the entry carries no argument bundle.
        var videoimage = it.arguments!!.getString("videoimage").toString()
        val videoId = it.arguments!!.getString("id").toString()

        // Only the activity and controller reach the screen, and no argument value from the entry
        // is passed to it.
        favvideoplaydemo(mainActivity, navController)
    }
}
