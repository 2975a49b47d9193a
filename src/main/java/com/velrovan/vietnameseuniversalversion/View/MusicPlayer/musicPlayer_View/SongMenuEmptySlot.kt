/*
 * Holds one replaceable composable slot for the song menu, which draws nothing by default.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

object SongMenuEmptySlot {
    // Empty composable content slot
    internal var content: @Composable () -> Unit = {}
}
