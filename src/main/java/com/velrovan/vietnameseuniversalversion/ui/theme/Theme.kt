/*
 * Holds the app's colours: a shared top bar colour and a Material theme.
 */
package com.velrovan.vietnameseuniversalversion.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The top bars' colour of the default theme. */
val topbar = Color(0xFF043153)

@Composable
fun BibleZTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Light and dark palettes share one primary colour and differ only in the other colours
    // Material defaults to.
    MaterialTheme(
        colors = if (darkTheme) darkColors(primary = Color(0xFF3E54AF)) else lightColors(primary = Color(0xFF3E54AF)),
        content = content,
    )
}
