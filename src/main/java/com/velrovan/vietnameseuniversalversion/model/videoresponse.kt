package com.velrovan.vietnameseuniversalversion.model

/** The videos of a category, as the server lists them. */
data class videoresponse(val data: List<videodata>)

data class videodata(
    val video_id: String,
    val title: String,
    val thumbnail: String,
    val created_at: String?,
    val view_count: String,
    val video: String,
)
