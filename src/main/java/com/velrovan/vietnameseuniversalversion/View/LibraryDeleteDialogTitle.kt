/*
 * Supplies a composable lambda whose body emits no UI when invoked.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.runtime.Composable

internal val LibraryDeleteDialogTitle: @Composable () -> Unit = {
}
