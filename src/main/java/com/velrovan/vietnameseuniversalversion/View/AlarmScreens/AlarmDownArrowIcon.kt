/*
 * Draws a white down-arrow icon at the shared top-bar icon size.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.view.utils

/**
 * An object with operator invoke, so callers write AlarmDownArrowIcon() as if it were a composable
 * function.
 */
internal object AlarmDownArrowIcon {
    /**
     * iconfortopbar is a plain number turned into dp, so a value of 24 gives a 24 dp square icon.
     */
    @Composable
    operator fun invoke() {
        // Down arrow sized by utils.iconfortopbar like the left arrow, tinted white, with no
        // content description.
        Icon(
            modifier = Modifier.size(utils.iconfortopbar.dp),
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = Color.White
        )
    }
}
