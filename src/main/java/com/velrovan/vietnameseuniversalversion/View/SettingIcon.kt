/*
 * Draws the setting drawable tinted white at its intrinsic size, moved down by 4 dp of top
 * padding.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.R

@Composable
fun SettingIcon()  {
    // The padding adds height to the icon's layout bounds instead of scaling the image, so the
    // drawable sits 4 dp lower within its slot.
    Icon(painter = painterResource(R.drawable.setting), contentDescription = null, tint = Color.White, modifier = Modifier.padding(top = 4.dp))
}
