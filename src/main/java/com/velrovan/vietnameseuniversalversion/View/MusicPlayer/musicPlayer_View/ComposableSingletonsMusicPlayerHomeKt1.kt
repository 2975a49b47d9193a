package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

object ComposableSingletonsMusicPlayerHomeKt1 {
   /**
    * Empty content: composing it emits nothing, so whatever slot receives it stays blank.
    */
   val `lambda-1`: @Composable() () -> Unit = @Composable {
 }
}
