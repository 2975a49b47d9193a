/*
 * Shows a bold grey Cancel label at 14sp with a 25sp line height.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver matches the content slot type of Material buttons, so this value can be
 * passed in directly as button content.
 */
internal val LibraryCancelButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(
        text = "Cancel",
        color = Color(0xFF808080),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 25.sp
    )
}
