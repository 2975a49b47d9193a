package com.velrovan.vietnameseuniversalversion.model

/** The server's answer to a post: a device or push receipt report, a feedback, a support message or a login step. */
data class updateDeviceToken(
    val status: Boolean = false,
    val message: String? = null,
)
