/*
 * Renders the ic_baseline_delete_24 drawable as a Material icon with a fixed grey tint, held in a
 * reusable composable value.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.R

/**
 * Storing it as a lambda lets it be passed straight into any slot parameter typed as a no-argument
 * composable.
 */
internal val LibraryBookmarkDeleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_delete_24),
        contentDescription = "",
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        tint = Color(0xFF808080)
    )
}
