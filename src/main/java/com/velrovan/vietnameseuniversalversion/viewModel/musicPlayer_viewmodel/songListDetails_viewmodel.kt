package com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.imageitem
import com.velrovan.vietnameseuniversalversion.model.songitem
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager.PlayerService
import kotlinx.coroutines.launch

/** The music player's song list state, shared by the music screens. */
class songListDetails_viewmodel : ViewModel() {
    val albums = mutableStateListOf<imageitem>()
    val artists = mutableStateListOf<imageitem>()
    val songs = mutableStateListOf<songitem>()

    /** The list opened (an album's, an artist's, all songs): its title and songs. */
    val listTitle = mutableStateOf("")
    val list = mutableStateListOf<songitem>()

    /** The section that show more lists: albums, artists or songs. */
    val section = mutableIntStateOf(SONGS)

    val queue = mutableStateListOf<songitem>()
    val current = mutableIntStateOf(0)
    val playing = mutableStateOf(false)

    /** The player service, once MainActivity is bound to it. */
    var service: PlayerService? = null

    /** Fetches the albums, artists and songs of the music app. */
    fun load(appId: String) = viewModelScope.launch {
        val api = Api.audioinstance()
        runCatching { Triple(api.albums(appId), api.artists(appId), api.songs(appId)) }.onSuccess { (albums, artists, songs) ->
            this@songListDetails_viewmodel.albums.run { clear(); addAll(albums) }
            this@songListDetails_viewmodel.artists.run { clear(); addAll(artists) }
            this@songListDetails_viewmodel.songs.run { clear(); addAll(songs) }
        }
    }

    fun song(): songitem? = queue.getOrNull(current.intValue)

    /** Makes songs the queue and plays the one at index. */
    fun play(songs: List<songitem>, index: Int) {
        queue.clear()
        queue.addAll(songs)
        service?.play(queue)
        skipTo(index)
    }

    fun skipTo(index: Int) {
        current.intValue = index
        service?.skipTo(index)
        playing.value = true
    }

    /** The next song, or the previous; nothing past either end of the queue. */
    fun next() = (current.intValue + 1).takeIf { it < queue.size }?.let(::skipTo)

    fun previous() = (current.intValue - 1).takeIf { it >= 0 }?.let(::skipTo)

    fun pause() {
        playing.value = !playing.value
        service?.player?.playWhenReady = playing.value
    }

    fun addToQueue(song: songitem) {
        queue.add(song)
        service?.add(song)
    }

    companion object {
        const val ALBUMS = 0
        const val ARTISTS = 1
        const val SONGS = 2
    }
}
