/*
 * Draws the check drawable tinted white at its own intrinsic size, because no size modifier is
 * given.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

@Composable
fun CheckIcon() {
    // The white tint recolours every opaque pixel of the drawable.
    Icon(painter = painterResource(id = R.drawable.check), tint = Color.White, contentDescription = "")

}
