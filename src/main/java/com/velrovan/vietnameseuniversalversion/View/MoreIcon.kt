/*
 * Draws the more drawable tinted white, forced to the shared utils.icon size, the same size used
 * by PlayIcon, SearchIcon and VerseIcon.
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
fun MoreIcon() {
    // The size modifier overrides the drawable's intrinsic size, so editing utils.icon resizes all
    // four icons together.
    Icon(painter = painterResource(id = R.drawable.more),
        modifier = Modifier.size(utils.icon.dp),
        tint = Color.White, contentDescription = "")

}
