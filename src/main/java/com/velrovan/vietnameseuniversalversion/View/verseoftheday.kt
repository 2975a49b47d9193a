package com.velrovan.vietnameseuniversalversion.view

import android.content.Context
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.readBooks
import com.velrovan.vietnameseuniversalversion.viewModel.readVerses
import java.util.Calendar

/**
 * Picks the verse of the day, one a day in turn through the shipped verses, and stores its text
 * and its place as "book:chapter:verse" for the daily notification.
 */
fun verseoftheday(context: Context) {
    val verses = readVerses(context)
    val verse = verses[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % verses.size]
    val bookName = readBooks(context)[verse.book - 1].name
    sharedHelper.putString(context, utils.verse_of_the_day, "${verse.text} ($bookName ${verse.chapter}:${verse.verse})")
    sharedHelper.putString(context, utils.verse_of_the_day_reference, "${verse.book}:${verse.chapter}:${verse.verse}")
}
