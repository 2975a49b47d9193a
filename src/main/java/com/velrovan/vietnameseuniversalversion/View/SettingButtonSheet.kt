/*
 * Builds home's settings bottom sheet. Each control writes its choice to shared preferences
 * through utils.sharedHelper and also to live state, either state passed in by the caller or
 * shared globals, so home updates at once and the choice is stored. The sheet starts Expanded and
 * RefuseSheetStateChange vetoes every state change, so swipes and outside taps cannot hide it.
 * ThemeOnClick, run on back, clears settingbottomsheet.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import kotlin.jvm.internal.Lambda

// Confirm-state-change callback for the bottom sheet state: rejects every transition
private object RefuseSheetStateChange : Lambda<Boolean>(1),
    Function1<ModalBottomSheetValue, Boolean> {
    /**
     * The requested value is never read, so Hidden, Expanded and HalfExpanded are refused alike.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        // Returning false vetoes the change, so the sheet stays at its initial Expanded value.
        return false
    }
}

/** The theme colour chosen, as stored under utils.theme; the settings sheet reads it when it opens. */
val theme = mutableStateOf("")

/** A tap on the theme colour already chosen leaves it chosen. */
fun ColorCardClick(mainActivity: MainActivity, index: Int): () -> Unit = {}

/** Closes the settings sheet. */
val ThemeOnClick: () -> Unit = { settingbottomsheet.value = false }

/**
 * Home's settings sheet: the font size, the font, dark mode and the theme colour, each stored and
 * taken by home at once. The sheet is not dragged away: only Close (or back) closes it.
 */
@Composable
fun SettingButtonSheet(mainActivity: MainActivity, themeStatusbar: MutableState<Int>, fonterFamily: MutableState<FontFamily>) {
    // Loaded from preferences only while empty, so a colour already held in memory is kept; !!
    // throws when nothing is stored under utils.theme.
    if (theme.value.isEmpty()) theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)!!
    var fonts by remember { mutableStateOf<List<Pair<String, Int>>?>(null) }
    // fonts is null on the first frame, so the row shows the loading indicator; then each font
    // becomes a pair of its resource entry name and id.
    LaunchedEffect(Unit) { fonts = listOf(R.font.regular, R.font.serif).map { mainActivity.resources.getResourceEntryName(it) to it } }
    // Back closes the sheet through ThemeOnClick.
    BackHandler(onBack = ThemeOnClick)
    ModalBottomSheetLayout(
        sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, confirmValueChange = RefuseSheetStateChange),
        sheetContent = {
            Row(Modifier.fillMaxWidth().padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { (FontSizeSingletons.title as @Composable () -> Unit)() }
                listOf(-2 to FontSizeSingletons.minusLabel, 2 to FontSizeSingletons.plusLabel).forEach { (step, label) ->
                    Button({
                        // Steps by 2 within 12 to 32: 31 + 2 gives 32, and 13 - 2 gives 12. The
                        // clamped size is then stored under utils.font_size.
                        utils.default_fontSize = (utils.default_fontSize + step).coerceIn(12, 32)
                        utils.sharedHelper.putInt(mainActivity, utils.font_size, utils.default_fontSize)
                    }, Modifier.padding(horizontal = 8.dp)) { (label as @Composable () -> Unit)() }
                    // The sample is drawn only after the minus button, so it sits between minus
                    // and plus.
                    if (step < 0) (FontSizeSingletons.sample as @Composable () -> Unit)()
                }
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                LazyRow(Modifier.weight(1f)) {
                    if (fonts == null) item(content = FontfamilySingletons.loadingIndicator as @Composable LazyItemScope.() -> Unit)
                    items(fonts.orEmpty()) { (name, id) ->
                        OutlinedButton({
                            // Applies the font at once, and stores the entry name, not the id,
                            // under utils.font_family.
                            fonterFamily.value = FontFamily(Font(id))
                            utils.sharedHelper.putString(mainActivity, utils.font_family, name)
                        }, Modifier.padding(end = 8.dp)) { Text(name, fontFamily = FontFamily(Font(id)), color = Color.Black) }
                    }
                }
                Text(mainActivity.resources.getString(R.string.dark_mode), color = Color.Black)
                Switch(darkmode.value, {
                    darkmode.value = it
                    utils.sharedHelper.putBoolean(mainActivity, utils.dark, it)
                    // The status bar turns black in dark mode and returns to the theme colour
                    // otherwise; parseColor throws if theme.value is not a colour string it
                    // accepts.
                    themeStatusbar.value = android.graphics.Color.parseColor(if (it) "#000000" else theme.value)
                })
            }
            ThemeStatusBarContent(mainActivity, themeStatusbar)
        },
        content = SettingButtonSheetSingletons.emptyContent,
    )
}
