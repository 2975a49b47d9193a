package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Typed as a suspend lambda so it can be passed to launch. Same behaviour as HomeScrollChaptersToTop.
 */
class HomeScrollVersesToTop( private val pagerStateforlazycolumn: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Jumps with no animation to item 0, offset 0.
        pagerStateforlazycolumn.scrollToItem(0,0)
    }
}
