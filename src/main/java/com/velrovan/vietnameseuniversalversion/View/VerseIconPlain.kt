/*
 * Draws the verse drawable tinted white at its intrinsic size, unlike VerseIcon, which forces
 * utils.icon.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

@Composable
fun VerseIconPlain() {
    // With no modifier, the parent layout and the drawable's own dimensions decide how large the
    // icon appears.
    Icon(painter = painterResource(id = R.drawable.verse),
        tint = Color.White, contentDescription = "")

}
