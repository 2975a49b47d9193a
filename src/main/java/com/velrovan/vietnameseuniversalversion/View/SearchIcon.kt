/*
 * Draws the search drawable tinted white at the shared utils.icon size, while SearchIconSmall
 * draws the same drawable at a fixed 18 dp.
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
fun SearchIcon() {
    // The size modifier replaces the drawable's intrinsic size, so this icon grows or shrinks
    // together with every other user of utils.icon.
    Icon(painter = painterResource(id = R.drawable.search),
        modifier = Modifier.size(utils.icon.dp),
        tint = Color.White, contentDescription = "")

}
