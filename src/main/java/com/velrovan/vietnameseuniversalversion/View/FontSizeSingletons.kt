/*
 * Builds, once on first use, the font size sheet's title, minus label, sample and plus label as
 * composable lambda instances, each under its own fixed key, typed as functions of a Composer and
 * an Int so callers can invoke them directly.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

internal object FontSizeSingletons {
    /**
     * Wraps FontSizeTitle, whose text size follows utils.default_fontSize, with the tracked flag
     * false, as for each of these instances.
     */
    internal val title: Function2<Composer, Int, Unit> =
        composableLambdaInstance(353468465, false, FontSizeTitle) as Function2<Composer, Int, Unit>
    internal val minusLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-397054104, false, FontSizeMinusLabel) as Function2<Composer, Int, Unit>
    internal val sample: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-195219800, false, FontSizeSample) as Function2<Composer, Int, Unit>
    /**
     * Key 107097119 is also the key FontSizePlusLabel passes to traceEventStart, so
     * keep the two in step.
     */
    internal val plusLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(107097119, false, FontSizePlusLabel) as Function2<Composer, Int, Unit>
}
