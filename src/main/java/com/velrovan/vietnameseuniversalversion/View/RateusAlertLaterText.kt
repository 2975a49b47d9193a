/*
 * Shows a gray "maybe later" text label for the rate-us alert, using the regular font and a fixed
 * default size.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

@Composable
fun RowScope.RateusAlertLaterText() {
    Text(
        text = stringResource(id = R.string.label_may_be_later),
        color = Color.Gray,
        fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular)),
    )
}
