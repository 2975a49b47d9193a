/*
 * Draws a white left-pointing arrow for a top bar, called as AlarmBackIcon() through its invoke
 * operator.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.view.utils

internal object AlarmBackIcon {
    @Composable
    operator fun invoke() {
        // The size is utils.iconfortopbar taken as dp, and the null contentDescription makes
        // screen readers treat the arrow as decorative.
        Icon(
            modifier = Modifier.size(utils.iconfortopbar.dp),
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null,
            tint = Color.White
        )
    }
}
