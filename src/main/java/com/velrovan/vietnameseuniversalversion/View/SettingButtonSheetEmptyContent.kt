/*
 * Defines a composable that draws nothing and takes no space of its own.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

@Composable
fun SettingButtonSheetEmptyContent() {
}
