/*
 * A composable, called as AlarmEmptyContent(), that emits no UI.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.runtime.Composable

internal object AlarmEmptyContent {
    @Composable
    operator fun invoke() {
    }
}
