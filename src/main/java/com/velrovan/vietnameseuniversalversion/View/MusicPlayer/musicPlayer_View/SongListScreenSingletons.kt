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

object SongListScreenSingletons {
    /**
     * The transparent arrow in hiddenBackIcon uses the same utils.iconfortopbar size. Changing one
     * without the other unbalances the bar.
     */
    internal var backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            null,
            Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    // Invisible arrow, used to balance the top bar layout
    internal var hiddenBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            null,
            Modifier
                .size(utils.iconfortopbar.dp)
                .shadow(0.dp),
            tint = Color.Transparent
        )
    }
}
