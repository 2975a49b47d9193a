/*
 * Supplies a fixed composable lambda that draws a centered white "+" label, with its size taken
 * from getNonScaledSp(20). Its one invoke either skips to the group end when the change flags and
 * the composer allow it, or emits the Text between optional trace start and end calls.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.velrovan.vietnameseuniversalversion.getNonScaledSp
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object FontSizePlusLabel : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(107097119, changed, -1, "com.velrovan.vietnameseuniversalversion.view.ComposableSingletons\$FontSizeKt.lambda-4.<anonymous> (fontSize.kt:235)")
            }
            composer.emit { Text(
                text = "+",
                color = Color.White,
                fontSize = getNonScaledSp(20),
                textAlign = TextAlign.Center
            ) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
