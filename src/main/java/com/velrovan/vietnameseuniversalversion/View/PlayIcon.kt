/*
 * Draws the play drawable tinted white, sized by utils.icon so it matches the other shared-size
 * icons in this package.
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
fun PlayIcon() {
    // The fixed size overrides the drawable's intrinsic dimensions, and the empty description
    // still leaves the icon present to accessibility.
    Icon(painter = painterResource(id = R.drawable.play),
        modifier = Modifier.size(utils.icon.dp),
        tint = Color.White, contentDescription = "")

}
