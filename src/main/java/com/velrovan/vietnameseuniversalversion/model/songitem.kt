package com.velrovan.vietnameseuniversalversion.model

/** A song of the music app, as the server lists it: its art (image) and its audio file. */
data class songitem(
    val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val image: String,
    val audio: String,
)
