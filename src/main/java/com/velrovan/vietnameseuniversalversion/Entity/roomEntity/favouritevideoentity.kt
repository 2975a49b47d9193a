/*
 * Stores favourite videos keyed by video_id, with the queries the favourites screen uses to list,
 * check, add and remove them.
 */
package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A video the user favourited, kept with what the favourites screen shows and plays. */
@Entity
data class favouritevideoentity(
    @PrimaryKey val video_id: String,
    val title: String,
    val thumbnail: String,
    val video: String,
)

@Dao
interface favouritevideodao {
    @Query("SELECT * FROM favouritevideoentity")
    fun all(): List<favouritevideoentity>

    /**
     * EXISTS returns true once any row matches, without loading it.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favouritevideoentity WHERE video_id = :videoId)")
    fun has(videoId: String): Boolean

    /**
     * REPLACE means favouriting the same video_id again overwrites its title, thumbnail and video
     * rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favourite: favouritevideoentity)

    @Query("DELETE FROM favouritevideoentity WHERE video_id = :videoId")
    fun delete(videoId: String)
}
