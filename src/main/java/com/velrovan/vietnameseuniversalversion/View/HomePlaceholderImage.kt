/*
 * Emits a single image that stretches to fill its bounds, choosing the drawable from
 * utils.APPTYPE, and skips composition when the composer allows it.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object HomePlaceholderImage : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1656679876, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$HomeKt.lambda-19.<anonymous> (home.kt:10758)")
            }
            // utils.APPTYPE is read on every run of this branch: 1 picks placeholder_reading_plan
            // and any other value picks quranbookmark. FillBounds stretches the drawable to the
            // layout size without keeping its aspect ratio, and the empty description gives it no
            // label.
            composer.emit { Image(
                painter = painterResource(
                    if (utils.APPTYPE == 1) R.drawable.placeholder_reading_plan else R.drawable.quranbookmark
                ),
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            ) }
            // Pairs with the start event above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
