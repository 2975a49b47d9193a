package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "ClassName")
object `ComposableSingletons$Rateus_alertKt` {
    /**
     * The AnimatedVisibilityScope receiver limits this to AnimatedVisibility content.
     */
    internal val lambda_1: @Composable() (AnimatedVisibilityScope.() -> Unit) = { RateusAlertLambda1() }

    internal val lambda_2: @Composable() (RowScope.() -> Unit) = { RateusAlertLambda2() }

    internal val lambda_3: @Composable() (() -> Unit) = { RateusAlertLambda3() }

    internal val lambda_4: @Composable() (RowScope.() -> Unit) = { RateusAlertLambda4() }
}
