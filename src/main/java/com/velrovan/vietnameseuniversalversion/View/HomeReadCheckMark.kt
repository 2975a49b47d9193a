/*
 * Emits a green check-mark icon stretched to fill its bounds, or skips the whole group when the
 * composer reports no change and allows skipping.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomeReadCheckMark : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-37630637, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-20.<anonymous> (home.kt:11725)")
            }
            // ColorFilter.tint draws the Check vector wholly in Color.Green. FillBounds scales it
            // to the layout size on both axes, so a non-square slot distorts it. The empty-string
            // description is a label with no text, not a null one.
            composer.emit { Image(
                imageVector = Icons.Default.Check,
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color.Green)
            ) }
            // Closes the trace section opened above, only while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
