package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each cast's arity must match its lambda. Composer and Int are appended to the lambda's
 * parameters, and a LazyItemScope receiver adds one more.
 */
object `ComposableSingletons$CompletedPlansKt` {
    internal val lambda_1 = composableLambdaInstance (1989182277, false, CompletedPlansLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(-1389758994, false, CompletedPlansLambda2) as Function2<Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance (-1262287666, false, CompletedPlansLambda3) as Function2<Composer, Int, Unit>
    internal val lambda_4 = composableLambdaInstance(-1992190617, false, CompletedPlansLambda4) as Function3<LazyItemScope, Composer, Int, Unit>
}
