/*
 * Shows the dismiss string resource as white text, sized through getNonScaledSp from utils.font.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

@Composable
fun RowScope.DismissButtonText() {
    // Text comes from string resources, so its wording follows the device locale.
    Text(text = stringResource(R.string.dismiss), color = Color.White, fontSize = getNonScaledSp(utils.font))

}
