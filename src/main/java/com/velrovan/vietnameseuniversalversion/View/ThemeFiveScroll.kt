/*
 * Smoothly scrolls the given lazy list so its second item (index 1) comes to the top.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ThemeFiveScroll(state: LazyListState) {
    state.animateScrollToItem(1)
}
