package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.view.utils

/**
 * Same white back arrow as OverAllreadingPlansBackIcon. Keep both sized from utils.iconfortopbar so
 * the top bars match.
 */
internal val PlansbycategoryBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}
