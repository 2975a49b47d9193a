/*
 * Shows a lowercase white ok label at 16sp, for use as button content.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets it be passed as a Material button's content.
 */
internal val LibraryNoteOkButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "ok",
        color = Color.White,
        fontSize = 16.sp
    )
}
