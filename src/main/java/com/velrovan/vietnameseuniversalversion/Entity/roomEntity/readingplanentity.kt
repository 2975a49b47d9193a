package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.vietnameseuniversalversion.model.readingplan

/** A plan the user started: the plan, its first day (a day count, see today()) and whether all its days are read. */
@Entity(primaryKeys = ["id"])
data class readingplanentity(@Embedded val plan: readingplan, val start: Long, val completed: Boolean = false)

/** A day of a started plan that the user marked as complete. */
@Entity(primaryKeys = ["plan_id", "day"])
data class readingplandayentity(val plan_id: String, val day: Int)

@Dao
interface readingplandao {
    @Query("SELECT * FROM readingplanentity WHERE completed = :completed")
    fun plans(completed: Boolean): List<readingplanentity>

    @Query("SELECT * FROM readingplanentity WHERE id = :planId")
    fun plan(planId: String): readingplanentity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(plan: readingplanentity)

    @Query("SELECT day FROM readingplandayentity WHERE plan_id = :planId")
    fun daysDone(planId: String): List<Int>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun complete(day: readingplandayentity)

    @Query("DELETE FROM readingplanentity WHERE id = :planId")
    fun delete(planId: String)

    @Query("DELETE FROM readingplandayentity WHERE plan_id = :planId")
    fun deleteDays(planId: String)
}
