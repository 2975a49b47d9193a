package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Entry 2 runs in LazyItemScope, so its cast needs Function3 rather than Function2.
 */
object `ComposableSingletons$PlansbycategoryKt` {
    internal val lambda_1 = composableLambdaInstance (1316052147, false, PlansbycategoryLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(1303494907, false, PlansbycategoryLambda2) as Function3<LazyItemScope, Composer, Int, Unit>
}
