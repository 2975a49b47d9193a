/*
 * Draws a left-pointing arrow tinted with the theme's topbar colour. As a RowScope extension, it
 * can only be called from inside a Row's content, as ShareBottomSheetSingletons.previousIcon does.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import com.velrovan.vietnameseuniversalversion.ui.theme.topbar

@Composable
fun RowScope.ShareBottomSheetPreviousIcon() {
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = "",
        tint = topbar,
    )
}
