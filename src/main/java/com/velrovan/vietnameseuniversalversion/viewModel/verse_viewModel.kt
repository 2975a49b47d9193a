package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper

/** The chapter read on home, and the verses of it that ship with the app. */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val books by lazy { readBooks(application) }
    private val verses by lazy { readVerses(application) }

    /** The last book and chapter read (stored); Genesis 1 the first time. */
    val book = mutableStateOf(sharedHelper.getInt(application, utils.booknum_key).coerceAtLeast(1))
    val chapter = mutableStateOf(sharedHelper.getInt(application, utils.chapternum).coerceAtLeast(1))

    /** The book whose chapters home lists, once tapped. */
    val pickedBook = mutableStateOf(1)

    /** The verse whose options are shown; 0 for none. */
    val selected = mutableStateOf(0)

    /** The verse that the reading scrolls to; 0 for none. */
    val scrollTo = mutableStateOf(0)

    fun chapterCount(book: Int) = books[book - 1].chapters

    fun chapterVerses(): List<BibleVerse> = verses.filter { it.book == book.value && it.chapter == chapter.value }

    fun open(book: Int, chapter: Int) {
        this.book.value = book
        this.chapter.value = chapter
        selected.value = 0
        sharedHelper.putInt(getApplication(), utils.booknum_key, book)
        sharedHelper.putInt(getApplication(), utils.chapternum, chapter)
    }

    /** Opens the next (+1) or previous (-1) chapter, across books; nothing before Genesis 1 or after Revelation 22. */
    fun move(step: Int) {
        val next = chapter.value + step
        when {
            next in 1..chapterCount(book.value) -> open(book.value, next)
            step > 0 && book.value < books.size -> open(book.value + 1, 1)
            step < 0 && book.value > 1 -> open(book.value - 1, chapterCount(book.value - 1))
        }
    }
}
