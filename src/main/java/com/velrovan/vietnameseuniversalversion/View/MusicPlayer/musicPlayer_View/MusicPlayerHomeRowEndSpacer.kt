/*
 * Supplies lazy-list item content, through its LazyItemScope receiver, that only leaves a gap.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MusicPlayerHomeRowEndSpacer {
   val content: @Composable() LazyItemScope.() -> Unit = @Composable {
      // The Spacer has no size of its own, so 6dp of padding on each side makes it 12dp wide and
      // 12dp tall.
      Spacer(modifier = Modifier.padding(6.dp))
 }
}
