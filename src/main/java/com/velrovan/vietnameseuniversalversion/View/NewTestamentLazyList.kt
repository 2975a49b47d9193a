/*
 * Supplies the item content for the New Testament book list by walking every index of readName and
 * drawing a book row only from index 39 on.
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
 * The returned lambda still creates readName.size items, but indices below 39 draw nothing. If
 * readName held 66 names, only items 39 to 65 would show, which is 27 rows.
 */
fun NewTestamentLazyList(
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
    if (number >= 39) {
      // The absolute index is passed, not an offset, so the first row drawn gets 39.
      NewTestamentbooks(number,
        mainActivity,
        scope,
        pagerStateforlazycolumn,
        verModel,
        marker,
        fontfamily,
        background_color_object,
        modeColor, bookfontsize
      )
    }
  }
}
