/*
 * Keeps the share sheet's two arrow icons as RowScope lambdas held in vals, so every Row that uses
 * them gets the same instance.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ShareBottomSheetSingletons {
    internal val previousIcon: @Composable() (RowScope.() -> Unit) = { ShareBottomSheetPreviousIcon() }

    internal val nextIcon: @Composable() (RowScope.() -> Unit) = { ShareBottomSheetNextIcon() }
}
