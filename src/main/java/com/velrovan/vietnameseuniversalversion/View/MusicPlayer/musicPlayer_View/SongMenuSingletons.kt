package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.vietnameseuniversalversion.R

/**
 * Holds composable content as shared values on one object, so every caller reuses the same lambda
 * instance.
 */
internal object SongMenuSingletons {
    /**
     * Points at SongMenuTitle, beside the song menu, instead of defining new content here.
     */
    internal val title = SongMenuTitle

    // Current song artwork, falling back to the placeholder while loading or on error
    internal val artwork: @Composable () -> Unit = {
        val context = LocalContext.current
        val builder: ImageRequest.Builder = ImageRequest.Builder(context).data(tempSongImage.value).placeholder(R.drawable.musicplayer_placeholder)
        builder.error(R.drawable.musicplayer_placeholder)
        val painter = rememberAsyncImagePainter(builder.build())
        Image(painter, null, contentScale = ContentScale.Crop)
    }
}
