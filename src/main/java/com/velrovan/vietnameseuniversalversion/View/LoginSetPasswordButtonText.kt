/*
 * Supplies fixed RowScope button content: the Set Password text in white, with no loading or
 * state-dependent variant.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val LoginSetPasswordButtonText: @Composable() (RowScope.() -> Unit) = {
  Text(
      text = "Set Password",
      color = Color.White,
  )
}
