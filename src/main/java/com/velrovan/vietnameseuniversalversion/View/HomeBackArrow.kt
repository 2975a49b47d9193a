/*
 * Draws a white back-arrow icon with no content description, as a shared composable lambda that
 * takes the composer and its changed flags. When the changed check passes and the composer is
 * skipping, it skips its group; otherwise it emits the icon, wrapped in trace events while tracing
 * is on.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomeBackArrow : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(823923762, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-2.<anonymous> (home.kt:1242)")
            }
            composer.emit { Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
                tint = Color.White
            ) }
            // Tracing is checked again here rather than remembered, so this end and the start
            // above must stay paired to keep trace sections balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
