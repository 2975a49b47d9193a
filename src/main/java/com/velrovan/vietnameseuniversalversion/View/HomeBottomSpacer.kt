/*
 * Emits one empty spacer into a lazy list item, padded 40 dp on every side, unless the composer
 * can skip the call; when tracing is on, the emit is bracketed by a start and an end trace event.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomeBottomSpacer : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-834377073, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-18.<anonymous> (home.kt:9011)")
            }
            // With no explicit size, the 40 dp padding on every side makes the spacer 80 dp by 80
            // dp.
            composer.emit { Spacer(Modifier.padding(Dp(40f))) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
