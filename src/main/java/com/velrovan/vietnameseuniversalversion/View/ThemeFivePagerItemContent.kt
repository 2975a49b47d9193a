/*
 * Renders one lazy-list item as a padded, elevated card whose background is picked from the shared
 * color list by item index, calling readingScreenad first for qualifying items when
 * checkForInternet passes, and hands the card body to ThemeFivePagerCardContent.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import kotlin.jvm.internal.Ref

class ThemeFivePagerItemContent(
    private val mainActivity: MainActivity,
    private val colorsList: Ref.ObjectRef<List<Color>>,
    private val fonterFamily: FontFamily,
    private val changed: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, it: Int) {
        var colorIndex = it
        // Indexes 0 to 5 are used as they are, so the color list needs at least six entries; above
        // 5 the index wraps, for example item 7 gives color 2.
        if (it > 5) {
            colorIndex %= 5
        }

        // Show an ad every fifth item when online
        if (checkForInternet(mainActivity)) {
            // The lower bound excludes item 0, so the first ad call comes at item 5, then 10, 15
            // and so on.
            if (it % 5 == 0 && it >= 5) {
                readingScreenad(it)
            }
        }


        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            backgroundColor = colorsList.element[colorIndex],
            elevation = 10.dp,
        ) {
            // Receives the raw item index, not the wrapped color index.
            ThemeFivePagerCardContent(
                count = it,
                mainActivity,
                fonterFamily,
                changed,
                keyboardController,
                navController
            )
        }
    }
}
