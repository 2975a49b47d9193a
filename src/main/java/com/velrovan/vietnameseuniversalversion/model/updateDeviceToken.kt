package com.velrovan.vietnameseuniversalversion.model

/** The server's answer to a post: a device or push receipt report, a feedback or a support message. */
data class updateDeviceToken(
    val status: Boolean = false,
    val message: String? = null,
)
