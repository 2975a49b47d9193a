/*
 * Draws the store icon drawable for the rate-us alert, filling whatever space its caller gives it.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

@Composable
fun RateusAlertStoreIcon() {
    Image(
        painter = painterResource(id = R.drawable.playstoreicon),
        contentDescription = "",
        contentScale = ContentScale.FillBounds
    )
}
