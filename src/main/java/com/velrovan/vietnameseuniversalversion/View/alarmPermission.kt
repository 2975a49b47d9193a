/*
 * Holds the exact-alarm permission state and the body of the dialog that asks for it.
 * canExactAlarmsBeScheduled answers the permission question for the running OS version.
 * exactAlarmsAllowed and enable are Compose states, so screens that read them recompose when they
 * change. alarmPermission only draws the text and two buttons and passes each tap to the caller's
 * callbacks.
 */
package com.velrovan.vietnameseuniversalversion.view

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R

/** Whether exact alarms may be scheduled, read again on each resume. */
val exactAlarmsAllowed = mutableStateOf(false)

/** The alarm state: 0 none set, -1 set but the exact-alarm permission is missing. */
val enable = mutableStateOf(0)

/**
 * AlarmManager.canScheduleExactAlarms exists only from API 31 (S), so older versions return true
 * without calling it, and the || short-circuits before the service lookup.
 */
fun canExactAlarmsBeScheduled(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

/** The body of the dialog that asks for the exact-alarm permission. */
@Composable
fun alarmPermission(
    onCancelBtnCalled: () -> Unit,
    onOkBtnCalled: () -> Unit,
    color: Color,
    activity: MainActivity,
    modifier: Modifier,
) {
    Column(modifier.padding(16.dp)) {
        Text(text = activity.resources.getString(R.string.alarm_permission_text))
        // Arrangement.End pushes both buttons to the right edge, with Cancel placed before OK.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancelBtnCalled) {
                Text(text = activity.resources.getString(R.string.label_cancel), color = color)
            }
            TextButton(onClick = onOkBtnCalled) {
                Text(text = activity.resources.getString(R.string.ok), color = color)
            }
        }
    }
}
