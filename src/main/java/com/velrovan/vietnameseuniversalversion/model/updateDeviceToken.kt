package com.velrovan.vietnameseuniversalversion.model

/** The server's answer to a device or push receipt report. */
data class updateDeviceToken(
    val status: Boolean = false,
    val message: String? = null,
)
