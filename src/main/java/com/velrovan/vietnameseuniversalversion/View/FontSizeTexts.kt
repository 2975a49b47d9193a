package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp

/** The settings sheet's font size title, beside FontSizePlusLabel's "+" and FontSizeMinusLabel's "−". */
internal val FontSizeTitle: @Composable () -> Unit = {
    Text(utils.activity!!.resources.getString(R.string.font_size), color = Color.Black, fontSize = getNonScaledSp(utils.default_fontSize))
}

internal val FontSizeMinusLabel: @Composable () -> Unit = {
    Text(text = "−", color = Color.White, fontSize = getNonScaledSp(20), textAlign = TextAlign.Center)
}

/** A sample of the reading text at the size chosen. */
internal val FontSizeSample: @Composable () -> Unit = {
    Text(text = "Aa", color = Color.Black, fontSize = getNonScaledSp(utils.default_fontSize))
}
