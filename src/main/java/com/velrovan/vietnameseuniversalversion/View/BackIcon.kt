/*
 * Draws the Material left arrow tinted white at the vector's default 24 dp size.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun BackIcon() {
    // A null description keeps accessibility services from announcing the arrow.
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
}
