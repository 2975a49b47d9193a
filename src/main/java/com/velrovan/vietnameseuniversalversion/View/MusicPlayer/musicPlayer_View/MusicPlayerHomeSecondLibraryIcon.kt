/*
 * Draws the ic_my_library drawable in white, exactly as MusicPlayerHomeLibraryIcon does, so
 * changing one without the other makes them look different.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

object MusicPlayerHomeSecondLibraryIcon {
   val content: @Composable() () -> Unit = @Composable {
      Icon(painter = painterResource(id = R.drawable.ic_my_library), contentDescription = null, tint = Color.White)
 }
}
