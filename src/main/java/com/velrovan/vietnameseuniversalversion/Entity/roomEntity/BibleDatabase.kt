/*
 * Joins every table of the app (marks, popup images, favourite images and videos, playlist rows,
 * reading plans with their done days, and alarms) into one Room database. Room generates the class
 * and each DAO getter. The schema is version 1 and is not exported.
 */
package com.velrovan.vietnameseuniversalversion.Entity.roomEntity

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockdao
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.musicPlayerTables.userdefineplaylistDao
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

/** The app's one database; each part adds its entities and DAOs. Screens read it on the main thread. */
@Database(entities = [markentity::class, popupimageentity::class, favouriteimageentity::class, favouritevideoentity::class, userdefineplaylistEntity::class, readingplanentity::class, readingplandayentity::class, alarmclockentity::class], version = 1, exportSchema = false)
abstract class BibleDatabase : RoomDatabase() {
    /**
     * Each getter hands back the DAO for its table; Room writes the body and the caller gets a
     * ready DAO.
     */
    abstract fun markdao(): markdao
    abstract fun popupimagedao(): popupimagedao
    abstract fun favouriteimagedao(): favouriteimagedao
    abstract fun favouritevideodao(): favouritevideodao
    abstract fun userdefineplaylistDao(): userdefineplaylistDao
    abstract fun readingplandao(): readingplandao
    abstract fun alarmclockdao(): alarmclockdao
}
