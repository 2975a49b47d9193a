/*
 * Wraps four composable lambdas once, on first access, as typed function objects, each under its
 * own integer key.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object CompletedPlansSingletons {
    /**
     * Lambdas without a receiver take Composer and Int, hence Function2.
     */
    internal val backIcon = composableLambdaInstance (1989182277, false, CompletedPlansBackIcon) as Function2<Composer, Int, Unit>
    internal val emptyText = composableLambdaInstance(-1389758994, false, CompletedPlansEmptyText) as Function2<Composer, Int, Unit>
    internal val deleteIcon = composableLambdaInstance (-1262287666, false, CompletedPlansDeleteIcon) as Function2<Composer, Int, Unit>
    /**
     * The LazyItemScope receiver adds a leading parameter, so this cast needs Function3.
     */
    internal val bottomSpacer = composableLambdaInstance(-1992190617, false, CompletedPlansBottomSpacer) as Function3<LazyItemScope, Composer, Int, Unit>
}
