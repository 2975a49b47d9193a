/*
 * Supplies the show-more screen's composables as replaceable object properties: a white left-arrow
 * back icon sized by utils.iconfortopbar, and a 150 dp placeholder image taken from the app's
 * drawables.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.view.utils

object ShowMoreScreenSingletons {
    /**
     * The null content description marks the icon as decorative, so accessibility services
     * announce nothing for it.
     */
    internal var backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.KeyboardArrowLeft,
            null,
            Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    /**
     * ContentScale.Fit keeps the drawable's aspect ratio inside the 150 dp square, so it can leave
     * empty bands rather than crop.
     */
    internal var placeholder: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.musicplayer_placeholder),
            contentDescription = null,
            modifier = Modifier.size(150.dp),
            contentScale = ContentScale.Fit
        )
    }
}
