package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * bottomSpacer runs in LazyItemScope, so its cast needs Function3 rather than Function2.
 */
object PlansbycategorySingletons {
    internal val backIcon = composableLambdaInstance (1316052147, false, PlansbycategoryBackIcon) as Function2<Composer, Int, Unit>
    internal val bottomSpacer = composableLambdaInstance(1303494907, false, PlansbycategoryBottomSpacer) as Function3<LazyItemScope, Composer, Int, Unit>
}
