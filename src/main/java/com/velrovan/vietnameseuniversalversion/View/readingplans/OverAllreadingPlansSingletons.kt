package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda 1 has no receiver, so it is cast to Function2. Lambdas 2 to 4 run in LazyItemScope and
 * need Function3. Each entry has its own key.
 */
object `ComposableSingletons$OverAllreadingPlansKt` {
    internal val lambda_1 = composableLambdaInstance (628511835, false, OverAllreadingPlansLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(-1187073227, false, OverAllreadingPlansLambda2) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_3 = composableLambdaInstance(-1589004450, false, OverAllreadingPlansLambda3) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val lambda_4 = composableLambdaInstance(-1119337140, false, OverAllreadingPlansLambda4) as Function3<LazyItemScope, Composer, Int, Unit>
}
