/*
 * Acts as a composable function of BoxScope. It holds the list and pager states, view models,
 * activity, navigation controller and mutable theme values it was built with. On each composition
 * it hands them to HomeBoxConstraintsContent inside a BoxWithConstraints, so the same state
 * objects reach the row on every pass.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

/**
 * Box content that wraps the home row in BoxWithConstraints. Every constructor argument is
 * forwarded unchanged to HomeBoxConstraintsContent.
 */
internal class HomeBoxContent(
    private val themefiveLazyRowstate: LazyListState,
    private val mainActivity: MainActivity,
    private val navController: NavController,
    private val theme_statusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val markasreadcolor: MutableState<Color>,
    private val verModel: verse_viewModel,
    private val pagerStateforlazycolumn: LazyListState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val countpopupScrollstate: LazyListState,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val popupImageViewmodelObj: popupimageEntity_viewmodel,
) : @Composable (BoxScope) -> Unit {

    /**
     * The boxScope argument is ignored, and the constructor call below is positional. The four
     * LazyListState arguments must stay in HomeBoxConstraintsContent's parameter order, because
     * swapping two of them still compiles but drives the wrong list. A fresh
     * HomeBoxConstraintsContent is built each time this runs and is invoked with the
     * BoxWithConstraints scope.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // BoxWithConstraints supplies the constraints scope that HomeBoxConstraintsContent passes
        // on to each row item.
        BoxWithConstraints(

            content = { HomeBoxConstraintsContent(themefiveLazyRowstate,mainActivity,navController,theme_statusbar,fonterFamily,pagerState,markasreadcolor,verModel,pagerStateforlazycolumn,
            oldtestmentbooklazycolumn,newtestmentbooklazycolumn,countpopupScrollstate,toolbarOffsetHeightPx,popupImageViewmodelObj)(this) }

        )
    }
}
