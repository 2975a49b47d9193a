/*
 * Supplies a fixed composable lambda for row content that draws the white text "No". It accepts
 * the RowScope receiver but never uses it. Invoke skips to the group end when the change flags and
 * the composer allow it, and otherwise emits the Text between optional trace events.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomeNoButtonText : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1583341720, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-21.<anonymous> (home.kt:13109)")
            }
            composer.emit { Text(text = "No", color = Color.White) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
