package com.velrovan.vietnameseuniversalversion.model

/** A reading plan as the server lists it: days is its day count. */
data class readingplan(
    val id: String,
    val name: String,
    val image: String,
    val description: String,
    val days: Int,
    val publisher: String,
    val site_link: String,
    val category_id: String,
    val category_name: String,
)

/** A day of a plan: its passages, each "book:chapter" or "book:chapter:first-last", apart by spaces. */
data class readingplanday(val plan_id: String, val day: Int, val passages: String)
