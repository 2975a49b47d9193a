/*
 * Shows a 40 dp Material PlayArrow icon, the same size as AlarmPauseIcon, called as
 * AlarmPlayIcon().
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AlarmPlayIcon {
    @Composable
    operator fun invoke() {
        // The null contentDescription marks it decorative, and the default tint follows
        // LocalContentColor.
        Icon(
            modifier = Modifier.size(40.dp),
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null
        )
    }
}
