/*
 * Opens a video from the shared videoresponse1 when invoked as a no-argument function. It records
 * the index, clears the player-screen banner reference, then navigates to the play route.
 */
package com.velrovan.vietnameseuniversalversion.view.video

import androidx.navigation.NavController
import com.velrovan.vietnameseuniversalversion.view.adView_CollapsibleBannerAds_Video_Player_Screen

private class OpenVideoAction(
    private val index: Int,
    private val navController: NavController,
    private val categoryName1: String,
) : () -> Unit {

    override fun invoke() {
        open()
    }

    private fun open(
    ) {
        // Nothing happens when videoresponse1 is null, so videoId and the banner reference stay
        // unchanged.
        videoresponse1?.let { response ->
            videoId = index
            adView_CollapsibleBannerAds_Video_Player_Screen = null
            navController.navigate("videoplay/" + index + "/" + response.data[index].video_id + "/" + categoryName1)
        }
    }
}
