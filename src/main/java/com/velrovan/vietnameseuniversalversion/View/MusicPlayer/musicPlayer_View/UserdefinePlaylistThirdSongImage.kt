/*
 * Shows the third playlist song's cover, loaded asynchronously with Coil and cropped to fill its
 * space.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

/**
 * The list is read from the ObjectRef at composition, not at construction.
 */
internal class UserdefinePlaylistThirdSongImage(
	private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>
) {
	/**
	 * Index 2 needs at least three songs; a shorter list throws.
	 */
	@Composable
	operator fun invoke() {
	    // Cover image of the third song in the playlist
	    SubcomposeAsyncImage(
	        model = getsongs.element[2].song_image,
	        contentDescription = "",
	        contentScale = ContentScale.Crop,
	    ) {
			SubcomposeAsyncImageContent()
	    }
	}
}
