/*
 * Fills a constraints box with a full-size, light grey horizontal lazy row whose items come from
 * HomeLazyRowItems. The caller supplies the row's scroll state, the shared screen state, the view
 * models and the list states. This class forwards all of them without change. On each composition
 * it adds its own remembered column list state and coroutine scope. It then passes everything,
 * including the box scope, into the row content builder.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

/**
 * Typed as a composable lambda over the box scope, so it can be given directly as a constraints
 * box's content.
 */
internal class HomeBoxConstraintsContent(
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
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // Remembered here, so this column state survives recomposition but is reset when the box
        // leaves the composition. Every row item gets this same instance.
        val themefiveLazyColumstate = rememberLazyListState()
        // Coroutines launched in this scope by the row items are cancelled when this content
        // leaves the composition.
        val insidescope = rememberCoroutineScope()
        // The row scrolls with the caller's state rather than one remembered here, so code outside
        // can read or drive its position.
        LazyRow(

            modifier = Modifier
                .background(
                    Color(
                        android.graphics.Color.parseColor("#DEDEDE")
                    )
                )
                .fillMaxSize(),
            state = themefiveLazyRowstate,

            content = HomeLazyRowItems(mainActivity,navController,theme_statusbar,fonterFamily,pagerState,themefiveLazyRowstate,themefiveLazyColumstate,insidescope,markasreadcolor,verModel,boxScope,pagerStateforlazycolumn,
            oldtestmentbooklazycolumn,newtestmentbooklazycolumn,countpopupScrollstate,toolbarOffsetHeightPx,popupImageViewmodelObj))
    }
}
