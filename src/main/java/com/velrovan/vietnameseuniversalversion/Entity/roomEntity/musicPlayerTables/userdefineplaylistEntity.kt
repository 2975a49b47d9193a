/*
 * Keeps user playlists as flat rows, one per song plus one placeholder row per playlist. A
 * playlist therefore exists as long as any row carries its name.
 */
package com.velrovan.vietnameseuniversalversion.Entity.roomEntity.musicPlayerTables

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

/** A song of a user's playlist; a playlist made and still empty is one row with no song (song_id ""). */
@Entity
data class userdefineplaylistEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val playlist: String,
    val song_id: String = "",
    val title: String = "",
    val artist: String = "",
    val song_image: String = "",
    val audio: String = "",
)

@Dao
interface userdefineplaylistDao {
    /**
     * DISTINCT lists each playlist once, however many songs it has, including one that holds only
     * its placeholder.
     */
    @Query("SELECT DISTINCT playlist FROM userdefineplaylistEntity ORDER BY id")
    fun playlists(): List<String>

    /**
     * The song_id filter drops the placeholder row, so a playlist just made returns an empty list.
     */
    @Query("SELECT * FROM userdefineplaylistEntity WHERE playlist = :playlist AND song_id != '' ORDER BY id")
    fun songs(playlist: String): List<userdefineplaylistEntity>

    @Insert
    fun insert(row: userdefineplaylistEntity)

    @Query("DELETE FROM userdefineplaylistEntity WHERE id = :id")
    fun remove(id: Int)

    /**
     * Removes every row of the playlist, placeholder included, so it also leaves playlists().
     */
    @Query("DELETE FROM userdefineplaylistEntity WHERE playlist = :playlist")
    fun delete(playlist: String)
}
