package com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import java.io.Serializable

/**
 * An alarm, handed to MainActivity as the "alarmIsTrigger" extra when it rings. days holds its repeat days, a bit for
 * each Calendar.DAY_OF_WEEK (Sunday the lowest); with none it rings once. tone names a sound of res/raw.
 */
@Entity
data class alarmclockentity(
    val isVibrationEnable: Boolean? = false,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val hour: Int = 7,
    val minute: Int = 0,
    val days: Int = 0,
    val label: String = "",
    val isSnoozeEnable: Boolean = false,
    val snoozeMinutes: Int = 5,
    val tone: String = "bell",
    val isOn: Boolean = true,
) : Serializable

@Dao
interface alarmclockdao {
    @Query("SELECT * FROM alarmclockentity ORDER BY hour, minute")
    fun all(): List<alarmclockentity>

    @Query("SELECT * FROM alarmclockentity WHERE id = :id")
    fun get(id: Int): alarmclockentity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alarm: alarmclockentity): Long

    @Query("DELETE FROM alarmclockentity WHERE id = :id")
    fun delete(id: Int)
}
