package com.velrovan.vietnameseuniversalversion.model

/** The app's settings as the server keeps them for a package name. */
data class appInfo(
    val push_app_id: String? = null,
    val music_app_id: String? = null,
    val music_is_enable: Int = 0,
    val popup_image_appid: String? = null,
)
