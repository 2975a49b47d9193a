/*
 * Holds a composable lambda that emits no UI when invoked.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

object MusicPlayerHomeEmptyContent {
   val content: @Composable() () -> Unit = @Composable {
 }
}
