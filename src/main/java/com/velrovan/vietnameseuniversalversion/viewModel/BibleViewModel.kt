package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.R

class BibleBook(val name: String, val chapters: Int)

class BibleVerse(val book: Int, val chapter: Int, val verse: Int, val text: String)

/** The 66 books in order (res/raw/books.txt: name, tab, chapter count). */
fun readBooks(context: Context): List<BibleBook> =
    context.resources.openRawResource(R.raw.books).bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { it.split('\t') }.map { BibleBook(it[0], it[1].toInt()) }

/** The verses that ship with the app (res/raw/verses.txt: book, chapter, verse, text, tab-separated). */
fun readVerses(context: Context): List<BibleVerse> =
    context.resources.openRawResource(R.raw.verses).bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { it.split('\t', limit = 4) }
        .map { BibleVerse(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3]) }

class BibleViewModel(application: Application) : AndroidViewModel(application) {
    val books: List<BibleBook> by lazy { readBooks(application) }

    /** The name of book [booknum], counted from 1 (Genesis). */
    fun getBookname(booknum: Int): String = books[booknum - 1].name
}
