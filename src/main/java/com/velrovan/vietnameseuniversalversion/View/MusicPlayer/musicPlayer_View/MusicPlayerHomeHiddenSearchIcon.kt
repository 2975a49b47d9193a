/*
 * Invisible counterpart of the search icon. It draws Icons.Default.Search tinted
 * Color.Transparent, so it takes up the same space as the visible one but draws nothing.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object MusicPlayerHomeHiddenSearchIcon {
   val content: @Composable() () -> Unit = @Composable {
      Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.Transparent)
 }
}
