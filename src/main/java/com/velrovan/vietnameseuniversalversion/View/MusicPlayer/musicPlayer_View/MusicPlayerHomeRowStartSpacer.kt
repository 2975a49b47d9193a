/*
 * Supplies lazy-list item content that leaves a gap 2dp wider and taller than
 * MusicPlayerHomeRowEndSpacer.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MusicPlayerHomeRowStartSpacer {
   val content: @Composable() LazyItemScope.() -> Unit = @Composable {
      // 7dp of padding on each side makes the otherwise sizeless Spacer 14dp by 14dp.
      Spacer(modifier = Modifier.padding(7.dp))
 }
}
