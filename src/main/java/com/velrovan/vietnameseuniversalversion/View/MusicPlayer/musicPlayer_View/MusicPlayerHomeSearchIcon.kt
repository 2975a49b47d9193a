/*
 * Draws Icons.Default.Search in white. MusicPlayerHomeHiddenSearchIcon draws the same vector
 * transparently, so the two take up the same space.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object MusicPlayerHomeSearchIcon {
   val content: @Composable() () -> Unit = @Composable {
      Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.White)
 }
}
