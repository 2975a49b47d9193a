/*
 * Builds the content of a lazy list as exactly two items, each drawn by one shared
 * HomeLazyItemContent. Every constructor value is passed unchanged to that item renderer. This
 * covers the screen state, the view models, the list states, the coroutine scope and the enclosing
 * box scope. The lazy list calls the renderer with each item's index.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * A plain, non-composable lambda over the list scope, matching LazyRow's content parameter. It
 * keeps no state of its own.
 */
internal class HomeLazyRowItems(
    private val mainActivity: MainActivity, private val navController: NavController,
    private val theme_statusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val themefiveLazyRowstate: LazyListState,
    private val themefiveLazyColumstate: LazyListState,
    private val insidescope: CoroutineScope,
    private val markasreadcolor: MutableState<Color>,
    private val verModel: verse_viewModel,
    private val boxScope: BoxWithConstraintsScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val countpopupScrollstate: LazyListState,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val popupImageViewmodelObj: popupimageEntity_viewmodel,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // The count is fixed at 2, so the renderer only ever sees indices 0 and 1. A new renderer
        // object is built each time this builder runs.
        lazyListScope.items(2, itemContent = HomeLazyItemContent(mainActivity,navController,theme_statusbar,fonterFamily,pagerState,themefiveLazyRowstate,themefiveLazyColumstate,insidescope,markasreadcolor,verModel,boxScope,pagerStateforlazycolumn,
        oldtestmentbooklazycolumn,newtestmentbooklazycolumn,countpopupScrollstate,toolbarOffsetHeightPx,popupImageViewmodelObj))
    }
}
