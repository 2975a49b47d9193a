package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

/**
 * Invoking this slot emits no UI.
 */
object ComposableSingletonsSongMenuBottomScreensKt {
    // Empty composable content slot
    internal var lambda_1: @Composable () -> Unit = {}
}
