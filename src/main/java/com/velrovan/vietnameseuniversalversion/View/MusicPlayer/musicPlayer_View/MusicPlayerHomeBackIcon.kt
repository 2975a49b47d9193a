/*
 * Holds one white left-arrow icon as a stored composable lambda, so callers can pass
 * MusicPlayerHomeBackIcon.content into any composable slot.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.view.utils

object MusicPlayerHomeBackIcon {
   val content: @Composable() () -> Unit = @Composable {
      // A null contentDescription leaves the icon unlabeled for accessibility, and its size
      // follows utils.iconfortopbar in dp.
      Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
 }
}
