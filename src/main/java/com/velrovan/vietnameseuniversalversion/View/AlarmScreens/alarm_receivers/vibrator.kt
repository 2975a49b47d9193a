package com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers

import android.os.Vibrator

/** The system vibrator, taken in MainActivity.onStart; a ringing alarm vibrates through it. */
var vibrator: Vibrator? = null
