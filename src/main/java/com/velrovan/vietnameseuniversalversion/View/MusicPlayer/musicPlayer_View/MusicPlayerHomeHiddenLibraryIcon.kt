/*
 * Invisible counterpart of the library icon. It draws the ic_my_library drawable tinted
 * Color.Transparent, so it takes up that icon's space while showing nothing.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

object MusicPlayerHomeHiddenLibraryIcon {
   val content: @Composable() () -> Unit = @Composable {
      // A null contentDescription gives it no spoken label.
      Icon(painter = painterResource(id = R.drawable.ic_my_library), contentDescription = null, tint = Color.Transparent)
 }
}
