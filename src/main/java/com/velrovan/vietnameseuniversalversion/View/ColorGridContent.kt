/*
 * Fills a lazy grid with one colored card for each color string in utils.color_popup, so the user
 * can pick the theme color. The card whose string equals theme.value draws a centered check mark
 * and takes its click handler from ColorCardClick. Any other card shows a toast when clicked while
 * darkmode is on. Otherwise a click writes the new color to theme, to the themeStatusbar state and
 * to shared storage. State is shared with the rest of the app only through theme, darkmode and the
 * passed-in themeStatusbar.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R

// Mark shown inside the card of the currently selected theme color.
private val selectedColorMark: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = null,
        tint = androidx.compose.ui.graphics.Color.White,
    )
}

/**
 * Unselected cards show only their background color, with no content inside.
 */
private val unselectedColorContent: @Composable () -> Unit = {}

/**
 * Implements Function1 so an instance can be passed wherever a LazyGridScope content lambda is
 * expected.
 */
class ColorGridContent(
    private val mainActivity: MainActivity,
    private val themeStatusbar: MutableState<Int>,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(
        lazyVerticalGrid: LazyGridScope,
    ) {
        // The selection test is an exact string comparison: if theme.value equals the third entry,
        // only index 2 gets the check mark. Every card parses its string with parseColor, which
        // throws for strings it can't read.
        lazyVerticalGrid.items(utils.color_popup.size) { index ->
            if (theme.value == utils.color_popup[index]) Card(
                modifier = Modifier
                    .padding(10.dp)
                    .size(90.dp)
                    .clickable(onClick = ColorCardClick(mainActivity, index)),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = androidx.compose.ui.graphics.Color(
                    android.graphics.Color.parseColor(
                        utils.color_popup[index],
                    ),
                ),
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A transparent, shadowless inner card holds the check mark in the center,
                        // 50dp on tablets and 30dp elsewhere.
                        Card(
                            modifier = Modifier
                                .size(if (utils.isTabDevice(mainActivity)) 50.dp else 30.dp).align(
                                    Alignment.Center,
                                ),
                            shape = RoundedCornerShape(5.dp),
                            backgroundColor = androidx.compose.ui.graphics.Color.Transparent,
                            elevation = 0.dp,
                            content = selectedColorMark,
                        )
                    }
                },
            ) else Card(
                modifier = Modifier
                    .padding(10.dp)
                    .size(90.dp)
                    .clickable(
                        onClick = {
                            // The theme color can't be changed while night mode is on.
                            if (darkmode.value) utils.ToastMessage(
                                mainActivity,
                                mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode),
                            ) else {
                                // theme is set first because the status bar color below is parsed
                                // from theme.value.
                                theme.value = utils.color_popup[index]

                                // The status bar color is kept as the ARGB int returned by
                                // parseColor.
                                themeStatusbar.value =
                                    if (darkmode.value) {
                                        android.graphics.Color.parseColor("#000000")
                                    } else {
                                        android.graphics.Color.parseColor(theme.value)
                                    }

                                // Saves the chosen color string under the utils.theme key.
                                utils.sharedHelper.putString(
                                    mainActivity,
                                    utils.theme,
                                    utils.color_popup[index],
                                )
                            }
                        },
                    ),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = androidx.compose.ui.graphics.Color(
                    android.graphics.Color.parseColor(
                        utils.color_popup[index],
                    ),
                ),
                content = unselectedColorContent,
            )
        }
    }
}
