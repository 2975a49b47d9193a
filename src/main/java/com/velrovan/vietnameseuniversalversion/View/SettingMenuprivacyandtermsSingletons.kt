/*
 * Holds the privacy and terms page's back icon as one shared composable lambda.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

object SettingMenuprivacyandtermsSingletons {
    internal val backIcon: @Composable() (() -> Unit) = { SettingMenuprivacyandtermsBackIcon() }
}
