/*
 * Draws the music player placeholder drawable as a stored composable lambda. FillBounds scales
 * width and height independently, so the image may stretch to fill its bounds.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

internal val UserdefineplayListViewPlaceholder: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.musicplayer_placeholder),
        null,
        contentScale = ContentScale.FillBounds
    )
}
