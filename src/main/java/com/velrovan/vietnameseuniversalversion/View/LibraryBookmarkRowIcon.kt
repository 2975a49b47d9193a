/*
 * Renders the faved drawable as a red-tinted Material icon, held in a composable value that can be
 * handed to any no-argument slot.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.vietnameseuniversalversion.R

/**
 * The null description marks the icon as decorative for accessibility services.
 */
internal val LibraryBookmarkRowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.faved),
        contentDescription = null,
        tint = Color.Red
    )
}
