/*
 * Groups three composable lambdas for a song-list top bar: a white back arrow, a transparent arrow
 * of the same size, and an empty slot. Swapping backIcon for hiddenBackIcon keeps the bar layout
 * fixed while hiding the arrow. emptyContent emits nothing, so it takes no space.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.view.utils

internal object UserdefineSongListSingletons {
    /**
     * The arguments are positional: image, contentDescription, modifier, then tint.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.KeyboardArrowLeft, null,
            Modifier.size(utils.iconfortopbar.dp),
            Color.White
        )
    }
    /**
     * Same size as backIcon but transparent, so it takes the same space while showing nothing. A
     * 0.dp shadow adds no elevation.
     */
    internal val hiddenBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.KeyboardArrowLeft, null,
            Modifier
                .size(utils.iconfortopbar.dp)
                .shadow(0.dp),
            Color.Transparent
        )
    }
    internal val emptyContent: @Composable () -> Unit = {
    }
}
