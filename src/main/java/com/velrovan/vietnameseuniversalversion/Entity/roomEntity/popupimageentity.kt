package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A popup image of the app's popup image app id, as the server lists it; loaded once it has been shown. */
@Entity
data class popupimageentity(
    @PrimaryKey val id: Int,
    val app_id: String,
    val image: String,
    val title: String,
    val created_at: String,
    val loaded: Boolean,
)

@Dao
interface popupimagedao {
    @Query("SELECT COUNT(*) FROM popupimageentity")
    fun count(): Int

    @Query("SELECT * FROM popupimageentity WHERE loaded = :loaded")
    fun byLoaded(loaded: Boolean): List<popupimageentity>

    /** Images already kept keep their loaded flag. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(images: List<popupimageentity>)

    @Query("UPDATE popupimageentity SET loaded = :loaded WHERE id = :id")
    fun setLoaded(loaded: Boolean, id: Int)
}
