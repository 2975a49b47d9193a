package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

/** The media session of the music player, made once per process. */
var mediaSessionCompat: MediaSessionCompat? = null

fun intializeSessionCompat(context: Context) {
    if (mediaSessionCompat == null) {
        mediaSessionCompat = MediaSessionCompat(context.applicationContext, "PlayerService").apply { isActive = true }
    }
}

/** The music player's service, bound by MainActivity while music is enabled. */
class PlayerService : Service() {
    inner class Binder : android.os.Binder() {
        val service: PlayerService get() = this@PlayerService
    }

    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
