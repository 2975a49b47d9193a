package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper

/** The chapter read on home, and the verses of it that ship with the app. */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val books by lazy { readBooks(application) }
    val versions by lazy { readVersions(application) }
    private val verses = mutableMapOf<Int, List<BibleVerse>>()

    /** The version read, counted from 1 (stored); the first the first time. */
    val version = mutableStateOf(sharedHelper.getInt(application, utils.bible_version).coerceAtLeast(1))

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

    fun versesOf(version: Int): List<BibleVerse> = verses.getOrPut(version) { readVerses(getApplication(), versions[version - 1].file) }

    fun chapterVerses(): List<BibleVerse> = versesOf(version.value).filter { it.book == book.value && it.chapter == chapter.value }

    /** The verses of the version read that hold each of the words, in any case. */
    fun search(words: String): List<BibleVerse> =
        versesOf(version.value).filter { verse -> words.split(' ').filter { it.isNotBlank() }.all { verse.text.contains(it, true) } }

    fun choose(version: Int) {
        this.version.value = version
        sharedHelper.putInt(getApplication(), utils.bible_version, version)
    }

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
