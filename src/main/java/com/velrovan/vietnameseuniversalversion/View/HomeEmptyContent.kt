/*
 * Supplies a fixed composable lambda with no content. Whether it skips or runs, it emits nothing,
 * so it can fill a place where a composable block is required but nothing should be drawn.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomeEmptyContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1449979101, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-1.<anonymous> (home.kt:1178)")
            }
            // Nothing is composed between the trace start and this end. Each trace call sits
            // behind its own isTraceInProgress check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
