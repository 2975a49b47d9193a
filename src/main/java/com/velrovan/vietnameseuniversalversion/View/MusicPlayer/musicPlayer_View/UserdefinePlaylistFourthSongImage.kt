/*
 * Shows the fourth playlist song's cover, loaded asynchronously with Coil and cropped to fill its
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
 * Reads the list through an ObjectRef, so each call sees whichever list the ref holds at that
 * moment.
 */
internal class UserdefinePlaylistFourthSongImage(
	private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>
) {
	/**
	 * Index 3 needs at least four songs; a shorter list throws.
	 */
	@Composable
	operator fun invoke() {
	    // Cover image of the fourth song in the playlist
	    SubcomposeAsyncImage(
	        model = getsongs.element[3].song_image,
	        contentDescription = "",
	        contentScale = ContentScale.Crop,
	    ) {
			SubcomposeAsyncImageContent()
	    }
	}
}
