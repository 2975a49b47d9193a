package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Same as OverAllreadingPlansTopSpacer: 15.dp per side makes a 30.dp gap.
 */
internal val OverAllreadingPlansBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(15.dp))
}
