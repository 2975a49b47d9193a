/*
 * Composable content for a row slot that draws the localized "yes" label in the regular font at
 * the shared default size passed through getNonScaledSp. It differs from the "no" label only in
 * its text, white color and extra bold weight. The RowScope argument is ignored.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

class HomeYesButtonContent(private val mainActivity: MainActivity) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // White with extra bold weight sets this label apart from the light gray, normal weight
        // "no" label.
        Text(
            text = mainActivity.resources.getString(R.string.yes),
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            ),
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            fontSize = getNonScaledSp(utils.default_fontSize),
        )
    }
}
