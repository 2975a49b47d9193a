/*
 * Supplies the RowScope content for the registration email button, switching on the package-level
 * registerOtpVertificationLoader flag.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val LoginRegisterButtonLabel: @Composable() (RowScope.() -> Unit) = {
  if (!registerOtpVertificationLoader) {
    Text(text = "Vertify Email", color = Color.White)
  } else {
    CircularProgressIndicator()
  }
}
