package com.velrovan.vietnameseuniversalversion

import androidx.compose.runtime.mutableStateOf
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import kotlinx.coroutines.CoroutineScope

/** True once the notification permission was asked for or refused: it is not asked again. */
val notificationPermissionAsked = mutableStateOf(false)

/** Shows MainActivity's permissionAsk dialog. */
val showPermissionDialog = mutableStateOf(false)

/** 1 once the saved recent searches were loaded. */
var recentSearchesLoaded = 0

/** The scope of MainActivity's composition. */
var mainScope: CoroutineScope? = null

fun setScope(scope: CoroutineScope) {
    mainScope = scope
}

/** The alarm that rang, shown by the alarm trigger screen. */
var alarmDataEntity: alarmclockentity? = null

fun setAlarmDataEntityValue(alarm: alarmclockentity) {
    alarmDataEntity = alarm
}
