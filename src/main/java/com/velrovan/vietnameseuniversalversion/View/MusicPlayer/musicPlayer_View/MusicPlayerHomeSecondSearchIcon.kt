/*
 * Draws Icons.Default.Search in white, the same as MusicPlayerHomeSearchIcon, so an edit to one
 * has to be copied to the other to keep them matching.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object MusicPlayerHomeSecondSearchIcon {
   val content: @Composable() () -> Unit = @Composable {
      Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.White)
 }
}
