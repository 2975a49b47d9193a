/*
 * Shows the localized "Close" label text in black, in the regular font, at utils.default_fontSize
 * converted through getNonScaledSp.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

@Composable
fun RowScope.CloseButtonLabel(
    mainActivity: MainActivity,
) {
    // The string is read through the given activity's resources, so this needs a live
    // MainActivity.
    Text(
        text = mainActivity.resources.getString(R.string.label_Close),
        color = Color.Black,
        fontSize = utils.default_fontSize.getNonScaledSp(),
        fontFamily = FontFamily(Font(R.font.regular)),
    )
}
