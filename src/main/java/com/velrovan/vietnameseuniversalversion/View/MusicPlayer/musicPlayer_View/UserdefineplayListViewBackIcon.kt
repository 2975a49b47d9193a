/*
 * Defines a white left-arrow composable whose size comes from utils.iconfortopbar in dp.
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

/**
 * Visible only within this module. Icons.Filled is the set that Icons.Default refers to, so the
 * arrow matches MusicPlayerHomeSecondBackIcon. Unlike that icon, its contentDescription is an
 * empty string rather than null, so Icon still attaches a blank description to the semantics.
 */
internal val UserdefineplayListViewBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}
