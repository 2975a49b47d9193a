/*
 * Stores a composable lambda that draws the filled left-arrow Material icon, with no content
 * description, for passing into icon slots.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable

val LoginBackIcon: @Composable() () -> Unit = {
  Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null)
}
