/*
 * Composable content for a row slot that draws the localized "no" label in the regular font, light
 * gray, at the shared default size passed through getNonScaledSp. The RowScope argument is
 * ignored; only the activity reference is kept, and only to read the string.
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

class HomeNoButtonContent(private val mainActivity: MainActivity) : @Composable (RowScope) -> Unit {

    @Composable
    override  fun invoke(scope: RowScope) {
        // The label is read from the activity's resources each time this composes, not stored when
        // the object is built.
        Text(
            text = mainActivity.resources.getString(R.string.no),
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            ),
            color = Color.LightGray,
            fontSize = getNonScaledSp(utils.default_fontSize),
        )
    }
}
