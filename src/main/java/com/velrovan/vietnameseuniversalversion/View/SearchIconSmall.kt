/*
 * Draws the search drawable tinted white at a fixed 18 dp, independent of utils.icon and the
 * drawable's intrinsic size.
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
fun SearchIconSmall() {
    // The hard-coded 18 dp stays the same when utils.icon changes, so this icon no longer matches
    // SearchIcon after that value is edited.
    Icon(painter = painterResource(id = R.drawable.search),
        modifier = Modifier.size(18.dp),
        tint = Color.White, contentDescription = "")

}
