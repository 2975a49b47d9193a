package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

/**
 * Each lambda is created once and shared, so callers reuse these instances instead of allocating
 * new ones on every composition.
 */
internal object ComposableSingletonsFontSizeKt {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(353468465, false, ComposableSingletonsFontSizeKt1) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-397054104, false, ComposableSingletonsFontSizeKt2) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-195219800, false, ComposableSingletonsFontSizeKt3) as Function2<Composer, Int, Unit>
    /**
     * Key 107097119 is also the key ComposableSingletonsFontSizeKt4 passes to traceEventStart, so
     * keep the two in step.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(107097119, false, ComposableSingletonsFontSizeKt4) as Function2<Composer, Int, Unit>
}
