/*
 * Draws a right-pointing arrow tinted with the theme's topbar colour. As a RowScope extension, it
 * can only be called from inside a Row's content, as ShareBottomSheetSingletons.nextIcon does.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import com.velrovan.vietnameseuniversalversion.ui.theme.topbar

@Composable
fun RowScope.ShareBottomSheetNextIcon() {
    Icon(
        imageVector = Icons.Default.KeyboardArrowRight,
        contentDescription = "",
        tint = topbar,
    )
}
