/*
 * Builds the home screen as a column with a top app bar above a horizontal pager, and
 * utils.APPTYPE and utils.APPTHEME decide how many pages there are and whether they swipe. The
 * same PagerState goes to both the bar and the pager, so both read and move one page position.
 * Every list state and view model passed in is handed unchanged to HomePagerPage, which picks what
 * to draw from the page index alone.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the top app bar above a pager of pages. Each page renders HomePagerPage for its own
 * index: the Old Testament first, the New Testament second.
 */
@ExperimentalPagerApi
@Composable
fun HomeContent(
  mainActivity: MainActivity,
  scope: CoroutineScope,
  statuebarColor: Int,
  pagerState: PagerState,
  oldtestmentbooklazycolumn: LazyListState,
  vm: BibleViewModel,
  verModel: verse_viewModel,
  pagerStateforlazycolumn: LazyListState,
  marker: mark_viewModel,
  newtestmentbooklazycolumn: LazyListState
) {

  // Only the size of this list is used below, so it sets the page count to two. The strings
  // themselves are not shown on screen here.
  val list = listOf(
    mainActivity.resources.getString(R.string.tabrow_oldtestament),
    mainActivity.resources.getString(R.string.tabrow_newtestament)
  )

  // The top app bar is placed first, so it stays above the pager at the top-start of the column.
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    // The bar receives pagerState positionally after the named arguments, so this position must
    // match the bar's parameter order.
    theme_Four_bookShowPopup_TopAppbar(scope = scope,
      mainActivity = mainActivity,
      statuebarColor = statuebarColor,
      pagerState,
      bookListPopup)


    // APPTYPE 2 shows a single page; APPTHEME 6 disables swiping between pages
    HorizontalPager(
      count = if (utils.APPTYPE == 2) 1 else list.size,
      state = pagerState,
      userScrollEnabled = utils.APPTHEME != 6,
      content = { page ->
        HomePagerPage(
          page = page,
          oldtestmentbooklazycolumn = oldtestmentbooklazycolumn,
          vmodel = vm,
          mainActivity = mainActivity,
          verModel = verModel,
          scope = scope,
          pagerStateforlazycolumn = pagerStateforlazycolumn,
          statuebarColor = statuebarColor,
          marker = marker,
          newtestmentbooklazycolumn = newtestmentbooklazycolumn
        )
      }
    )

  }

}
