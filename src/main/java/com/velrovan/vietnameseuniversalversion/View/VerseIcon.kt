/*
 * Draws the verse drawable tinted white at the shared utils.icon size, while VerseIconPlain draws
 * the same drawable unsized.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.R

@Composable
fun VerseIcon() {
    // The size modifier overrides the drawable's intrinsic size, keeping this icon in step with
    // the more, play and search icons.
    Icon(painter = painterResource(id = R.drawable.verse),
        modifier = Modifier.size(utils.icon.dp),
        tint = Color.White, contentDescription = "")

}
