package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "ClassName")
object `ComposableSingletons$SettingMenuprivacyandtermsKt` {
    /**
     * This is held as a val, so every use gets the same lambda instance.
     */
    internal val lambda_1: @Composable() (() -> Unit) = { SettingMenuprivacyandtermsLambda1() }
}
