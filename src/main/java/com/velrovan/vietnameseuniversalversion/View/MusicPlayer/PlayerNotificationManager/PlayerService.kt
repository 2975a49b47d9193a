/*
 * Keeps one process-wide media session and a bindable service that owns an ExoPlayer and its
 * notification. initializeSessionCompat must run before onCreate for the notification to get the
 * session token. Clients bind, take Binder.service, then call play, skipTo and add, each a no-op
 * while player is null.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.model.songitem

/** The media session of the music player, made once per process. */
var mediaSessionCompat: MediaSessionCompat? = null

fun initializeSessionCompat(context: Context) {
    if (mediaSessionCompat == null) {
        // Uses the application context so the session is not tied to one activity; later calls
        // keep this first session.
        mediaSessionCompat = MediaSessionCompat(context.applicationContext, "PlayerService").apply { isActive = true }
    }
}

/** The music player's service, bound by MainActivity while music is enabled: it plays the queue and posts its notification. */
class PlayerService : Service() {
    inner class Binder : android.os.Binder() {
        val service: PlayerService get() = this@PlayerService
    }

    private val binder = Binder()
    var player: ExoPlayer? = null
    private var notification: PlayerNotificationManager? = null

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        notification = PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL)
            .setChannelNameResourceId(R.string.music)
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                // A missing title becomes an empty string, since this method must return non-null
                // text.
                override fun getCurrentContentTitle(player: Player) = player.mediaMetadata.title ?: ""
                override fun getCurrentContentText(player: Player) = player.mediaMetadata.artist
                // Returning null, with the callback unused, gives the notification no large icon.
                override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
                // Tapping the notification opens MainActivity; an explicit mutability flag is
                // required for PendingIntents from Android 12 on.
                override fun createCurrentContentIntent(player: Player): PendingIntent = PendingIntent.getActivity(
                    this@PlayerService, 0, Intent(this@PlayerService, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
                )
            })
            .build().apply {
                // A session created after this point is never attached.
                mediaSessionCompat?.let { setMediaSessionToken(it.sessionToken) }
                setPlayer(player)
            }
    }

    /** Replaces the queue. */
    fun play(songs: List<songitem>) {
        player?.run {
            // An empty song list empties the queue. prepare loads it, but playback starts only if
            // playWhenReady is already true, as skipTo sets it.
            setMediaItems(songs.map(::item))
            prepare()
        }
    }

    fun skipTo(index: Int) {
        player?.run {
            seekTo(index, 0)
            playWhenReady = true
        }
    }

    fun add(song: songitem) {
        player?.addMediaItem(item(song))
    }

    private fun item(song: songitem) = MediaItem.Builder().setUri(song.audio).setMediaId(song.id)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(song.title).setArtist(song.artist).build()).build()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Detaches the player first, so the notification stops using it before release frees its
        // resources.
        notification?.setPlayer(null)
        player?.release()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 7
        const val CHANNEL = "music"
    }
}
