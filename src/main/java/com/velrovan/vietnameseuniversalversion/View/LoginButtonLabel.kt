/*
 * Supplies the RowScope content for a login button, picking its label from the package-level
 * apiLoaderLogin value each time it composes.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val LoginButtonLabel: @Composable() (RowScope.() -> Unit) = {
  if (apiLoaderLogin == 1) {
    CircularProgressIndicator()
  } else if (apiLoaderLogin == 2) {
    Text(text = "Done", color = Color.White)
  } else {
    Text(text = "Login", color = Color.White)
  }
}
