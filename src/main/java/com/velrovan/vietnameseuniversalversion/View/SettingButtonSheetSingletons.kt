/*
 * Keeps one shared lambda that calls the empty composable, so callers reuse the same instance.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

object SettingButtonSheetSingletons {
    internal val emptyContent: @Composable() (() -> Unit) = { SettingButtonSheetEmptyContent() }
}
