package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * backIcon has no receiver, so it is cast to Function2. The spacers run in LazyItemScope and
 * need Function3. Each entry has its own key.
 */
object OverAllreadingPlansSingletons {
    internal val backIcon = composableLambdaInstance (628511835, false, OverAllreadingPlansBackIcon) as Function2<Composer, Int, Unit>
    internal val topSpacer = composableLambdaInstance(-1187073227, false, OverAllreadingPlansTopSpacer) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val bottomSpacer = composableLambdaInstance(-1589004450, false, OverAllreadingPlansBottomSpacer) as Function3<LazyItemScope, Composer, Int, Unit>
    internal val rowSpacer = composableLambdaInstance(-1119337140, false, OverAllreadingPlansRowSpacer) as Function3<LazyItemScope, Composer, Int, Unit>
}
