/*
 * Supplies a fixed composable lambda for lazy list items that draws a LinearProgressIndicator
 * filling the available width. It accepts the LazyItemScope receiver but never uses it. Invoke
 * skips to the group end when the change flags and the composer allow it, and otherwise emits the
 * indicator inside optional trace events.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object FontfamilyLoadingIndicator : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1210983309, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$FontfamilyKt.lambda-1.<anonymous> (fontfamily.kt:186)")
            }
            composer.emit { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
