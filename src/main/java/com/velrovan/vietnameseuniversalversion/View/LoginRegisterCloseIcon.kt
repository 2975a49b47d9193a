/*
 * Stores a composable lambda that draws the filled close (X) Material icon, with no content
 * description, for icon slots.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

val LoginRegisterCloseIcon: @Composable() () -> Unit = {
  Icon(imageVector = Icons.Default.Close, contentDescription = null)
}
