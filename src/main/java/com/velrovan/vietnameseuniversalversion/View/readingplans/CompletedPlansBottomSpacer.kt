/*
 * Supplies a fixed blank gap used as an item in a lazy list.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 50.dp on every side gives the empty Spacer a 100.dp height and width.
 */
internal val CompletedPlansBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(50.dp))
}
