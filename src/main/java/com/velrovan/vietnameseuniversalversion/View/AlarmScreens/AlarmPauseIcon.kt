/*
 * Shows a 40 dp pause icon from the drawable R.drawable.pause, called as AlarmPauseIcon().
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.R

internal object AlarmPauseIcon {
    @Composable
    operator fun invoke() {
        // No tint is passed, so Icon colours the drawable with the current LocalContentColor, and
        // the null contentDescription marks it decorative.
        Icon(
            modifier = Modifier.size(40.dp),
            painter = painterResource(
                id = R.drawable.pause
            ),
            contentDescription = null
        )
    }
}
