/*
 * Draws the ic_my_library drawable in white. MusicPlayerHomeHiddenLibraryIcon uses the same
 * drawable at the default size, so swapping the two leaves the layout unchanged.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

object MusicPlayerHomeLibraryIcon {
   val content: @Composable() () -> Unit = @Composable {
      Icon(painter = painterResource(id = R.drawable.ic_my_library), contentDescription = null, tint = Color.White)
 }
}
