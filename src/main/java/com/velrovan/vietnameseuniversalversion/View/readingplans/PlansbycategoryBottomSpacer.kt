/*
 * Supplies a blank lazy list item, wrapped as bottomSpacer in PlansbycategorySingletons.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 15.dp on every side makes the empty Spacer 30.dp square.
 */
internal val PlansbycategoryBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(15.dp))
}
