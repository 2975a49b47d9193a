/*
 * Shows a bold black Delete label at 14sp with a 25sp line height, styled like the Cancel label
 * apart from its colour.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this value fill a Material button's content parameter.
 */
internal val LibraryDeleteButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "Delete",
        color = Color(0xFF000000),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 25.sp
    )
}
