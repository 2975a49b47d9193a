/*
 * Builds the theme colour panel as one top-down column: a centred bold title, a three-column grid
 * of colour choices, and a centred close button. The grid's items come from ColorGridContent,
 * which gets the same activity and MutableState<Int> passed in here. The button's click handler is
 * ThemeOnClick, and CloseButtonLabel supplies its label.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

@Composable
internal fun ThemeStatusBarContent(activity: MainActivity, state: MutableState<Int>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            // The title text comes from R.string.theme_color, and its size is two more than
            // utils.default_fontSize, passed through getNonScaledSp; for example, a default of 14
            // gives 16.
            Text(
                activity.resources.getString(R.string.theme_color),
                Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = getNonScaledSp(utils.default_fontSize + 2),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular)),
            )
        }
        // GridCells.Fixed(3) puts three equal-width cells in each row, so seven items fill three
        // rows and the last row holds one.
        LazyVerticalGrid(
            GridCells.Fixed(3),
            content = ColorGridContent(activity, state)
        )

        Box(
            Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            // The first argument of OutlinedButton is onClick, so ThemeOnClick is passed as the
            // handler and is not called here.
            OutlinedButton(
                ThemeOnClick,
                Modifier.align(Alignment.Center),
            ) {
                CloseButtonLabel(activity)
            }
        }
        // With padding of 8dp on every side and no size of its own, the spacer takes 16dp of
        // height below the button row.
        Spacer(Modifier.padding(8.dp).background(Color.White))
    }
}
