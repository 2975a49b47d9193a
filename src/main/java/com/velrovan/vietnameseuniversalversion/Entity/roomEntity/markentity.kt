package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * A mark made on home: a verse's bookmark, highlight (value: its colour) or note (value: its text), or
 * a chapter marked as read (verse 0).
 */
@Entity
data class markentity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val book: Int,
    val chapter: Int,
    val verse: Int,
    val type: String,
    val value: String = "",
) {
    companion object {
        const val BOOKMARK = "bookmark"
        const val HIGHLIGHT = "highlight"
        const val NOTE = "note"
        const val READ = "read"
    }
}

@Dao
interface markdao {
    @Query("SELECT * FROM markentity ORDER BY book, chapter, verse")
    fun all(): List<markentity>

    @Insert
    fun insert(mark: markentity)

    @Query("DELETE FROM markentity WHERE book = :book AND chapter = :chapter AND verse = :verse AND type = :type")
    fun delete(book: Int, chapter: Int, verse: Int, type: String)
}
