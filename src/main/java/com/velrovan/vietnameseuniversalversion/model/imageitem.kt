package com.velrovan.vietnameseuniversalversion.model

/** An image category (its name and cover) or an image of one, as the server lists them. */
data class imageitem(
    val id: String,
    val name: String? = null,
    val image: String,
)
