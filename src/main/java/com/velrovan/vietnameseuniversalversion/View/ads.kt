// Stand-ins for the app's ads (the ad SDK's banners are not rebuilt): no ad shows, and the ads flag stays false.
package com.velrovan.vietnameseuniversalversion.view

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val adchanger = mutableStateOf(false)

/** True while an ad takes the place of the popup images. */
fun getAdchanger(): MutableState<Boolean> = adchanger

/** The ad slot of the search results' [index]th card. */
@Composable
fun readingScreenad(index: Int) {
}

/** The collapsible banner of the video player; cleared before each video opens, and never filled here. */
var adView_CollapsibleBannerAds_Video_Player_Screen: View? = null
