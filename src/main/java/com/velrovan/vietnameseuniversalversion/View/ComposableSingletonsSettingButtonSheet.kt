package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "ClassName")
object `ComposableSingletons$SettingButtonSheetKt` {
    /**
     * One shared instance of the empty content is reused by every caller.
     */
    internal val lambda_1: @Composable() (() -> Unit) = { SettingButtonSheetLambda1() }
}
