/*
 * Suspend callback that moves the stored list state to its top.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class HomeScrollChaptersToTop( private val pagerStateforlazycolumn: LazyListState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Index 0 and offset 0 put the first item flush at the top, with no animation.
        pagerStateforlazycolumn.scrollToItem(0,0)
    }
}
