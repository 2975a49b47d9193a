/*
 * Supplies a small blank gap as a lazy list item, wrapped as rowSpacer.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 6.dp on every side makes the empty Spacer 12.dp square.
 */
internal val OverAllreadingPlansRowSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(6.dp))
}
