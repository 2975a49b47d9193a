/*
 * Supplies the item content for the Old Testament book list, walking every index of readName and
 * drawing a row for each one that passes the visibility check.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Takes the same parameters as NewTestamentLazyList, but an index is skipped only when all three
 * conditions in the check hold.
 */
fun OldTestamentLazyList(
  mainActivity: MainActivity,
  scope: CoroutineScope,
  pagerStateforlazycolumn: LazyListState,
  verModel: verse_viewModel,
  marker: mark_viewModel,
  fontfamily: FontFamily,
  background_color_object: String,
  modeColor: Color,
  bookfontsize: TextUnit
): LazyListScope.() -> Unit = {


  items(readName.size) { number ->

    // Books from index 39 on are hidden unless APPTYPE is 2 or design six shows the whole list
    if (!(utils.APPTYPE != 2 && utils.designSixOldTestamentIsEnable != 1 && number >= 39))
      // With APPTYPE 1 and designSixOldTestamentIsEnable 0, index 10 is drawn and index 40 is
      // skipped. With APPTYPE 2, index 40 is drawn as well.
      oldTestamentbooks(number,
      mainActivity,
        scope,
        pagerStateforlazycolumn,
        verModel,
        marker,
        fontfamily,
        background_color_object,
        modeColor,
        bookfontsize
    )

  }
}
