/*
 * Stores a composable lambda that draws the check drawable resource as an image.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

/**
 * ContentScale.FillBounds stretches the drawable to whatever size the caller gives, so its aspect
 * ratio is not kept.
 */
val LoginCheckIcon: @Composable() () -> Unit = {
  Image(
      painter = painterResource(id = R.drawable.check),
      contentDescription = "",
      contentScale = ContentScale.FillBounds,
  )
}
