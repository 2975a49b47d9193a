package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.R

class BibleBook(val name: String, val chapters: Int)

class BibleVerse(val book: Int, val chapter: Int, val verse: Int, val text: String)

/** A version of the Bible that ships: its name, its language and the raw file of its verses. */
class BibleVersion(val name: String, val language: String, val file: String)

/** The versions that ship, numbered from 1 (res/raw/versions.txt: name, language, file, tab-separated). */
fun readVersions(context: Context): List<BibleVersion> =
    context.resources.openRawResource(R.raw.versions).bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { it.split('\t') }.map { BibleVersion(it[0], it[1], it[2]) }

/** The 66 books in order (res/raw/books.txt: name, tab, chapter count). */
fun readBooks(context: Context): List<BibleBook> =
    context.resources.openRawResource(R.raw.books).bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { it.split('\t') }.map { BibleBook(it[0], it[1].toInt()) }

/** The verses of a version that ships (res/raw/verses.txt, the first: book, chapter, verse, text, tab-separated). */
fun readVerses(context: Context, file: String = "verses"): List<BibleVerse> =
    context.resources.openRawResource(context.resources.getIdentifier(file, "raw", context.packageName)).bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { it.split('\t', limit = 4) }
        .map { BibleVerse(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3]) }

class BibleViewModel(application: Application) : AndroidViewModel(application) {
    val books: List<BibleBook> by lazy { readBooks(application) }

    /** The name of book [booknum], counted from 1 (Genesis). */
    fun getBookname(booknum: Int): String = books[booknum - 1].name
}
