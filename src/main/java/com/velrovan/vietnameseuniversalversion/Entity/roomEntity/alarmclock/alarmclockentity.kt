package com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock

import java.io.Serializable

/** An alarm, handed to MainActivity as the "alarmIsTrigger" extra when it rings. */
data class alarmclockentity(
    val isVibrationEnable: Boolean? = false,
) : Serializable
