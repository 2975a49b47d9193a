/*
 * Supplies RowScope button content that shows the email check text in the default text colour.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val LoginVerifyEmailButtonText: @Composable() (RowScope.() -> Unit) = {
  Text(text = "Vertify Email")
}
