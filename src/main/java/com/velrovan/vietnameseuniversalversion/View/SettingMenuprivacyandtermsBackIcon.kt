/*
 * Shows a white left-pointing arrow icon, meant as the back control of the privacy and terms
 * settings screen.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SettingMenuprivacyandtermsBackIcon() {
    // With contentDescription set to null, accessibility services treat the icon as decorative, so
    // any clickable parent needs its own label.
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null,
        tint = Color.White,
     )
}
