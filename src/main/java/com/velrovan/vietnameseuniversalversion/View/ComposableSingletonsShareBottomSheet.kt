package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "ClassName")
object `ComposableSingletons$ShareBottomSheetKt` {
    internal val lambda_1: @Composable() (RowScope.() -> Unit) = { ShareBottomSheetLambda1() }

    internal val lambda_2: @Composable() (RowScope.() -> Unit) = { ShareBottomSheetLambda2() }
}
