/*
 * Draws the same white left arrow as BackIcon, but at the size held in utils.iconfortopbar.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BackIconSized() {
    // The size modifier replaces the vector's 24 dp default, so changing utils.iconfortopbar
    // resizes only this variant and leaves BackIcon unchanged.
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
}
