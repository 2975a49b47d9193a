/*
 * Draws a small tinted delete glyph from a drawable, as a composable lambda with no receiver.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.R

/**
 * FillBounds stretches the drawable to the 18.dp box; the hex tint is parsed on every composition,
 * and parseColor throws if the string is malformed.
 */
internal val CompletedPlansDeleteIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_delete_24),
        contentDescription = "",
        Modifier.size(18.dp),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#fc9797"))),
    )
}
