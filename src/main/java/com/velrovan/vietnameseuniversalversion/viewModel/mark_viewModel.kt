package com.velrovan.vietnameseuniversalversion.viewModel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.markentity

/** The bookmarks, highlights, notes and chapters read, kept in the app's database. */
class mark_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = (application as BibleApplication).database.markdao()

    /** Every mark, read again after each change so that the screens show it at once. */
    val marks = mutableStateOf(dao.all())

    fun get(book: Int, chapter: Int, verse: Int, type: String): markentity? =
        marks.value.firstOrNull { it.book == book && it.chapter == chapter && it.verse == verse && it.type == type }

    /** Replaces the mark of this type on the verse; a null value removes it. */
    fun set(book: Int, chapter: Int, verse: Int, type: String, value: String?) {
        dao.delete(book, chapter, verse, type)
        if (value != null) dao.insert(markentity(book = book, chapter = chapter, verse = verse, type = type, value = value))
        marks.value = dao.all()
    }
}
