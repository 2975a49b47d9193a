package com.velrovan.vietnameseuniversalversion

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [size] in sp, left as it is by the system's font scale. */
@Composable
fun getNonScaledSp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp

@Composable
@JvmName("nonScaledSpOf")
fun Int.getNonScaledSp(): TextUnit = getNonScaledSp(this)
