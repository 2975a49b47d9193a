package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** An image the user favourited: its URL, and whether it is a quote or a wallpaper (its category's type). */
@Entity
data class favouriteimageentity(
    @PrimaryKey val image: String,
    val type: String,
)

@Dao
interface favouriteimagedao {
    @Query("SELECT * FROM favouriteimageentity WHERE type = :type")
    fun all(type: String): List<favouriteimageentity>

    @Query("SELECT EXISTS(SELECT 1 FROM favouriteimageentity WHERE image = :image)")
    fun has(image: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favourite: favouriteimageentity)

    @Query("DELETE FROM favouriteimageentity WHERE image = :image")
    fun delete(image: String)
}
