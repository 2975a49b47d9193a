package com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.canExactAlarmsBeScheduled
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

fun alarms(context: Context) = (context.applicationContext as BibleApplication).database.alarmclockdao()

/** Whether the alarm repeats on weekday, a Calendar.DAY_OF_WEEK. */
fun alarmclockentity.repeatsOn(weekday: Int) = days and (1 shl (weekday - 1)) != 0

/** The weekdays' short names, by Calendar.DAY_OF_WEEK. */
val weekdays: Array<String> = DateFormatSymbols(Locale.ENGLISH).shortWeekdays

fun time(alarm: alarmclockentity) = "%02d:%02d".format(alarm.hour, alarm.minute)

/** The first time after now that the alarm rings: at its time, on one of its repeat days if it has any. */
fun nextRing(alarm: alarmclockentity, now: Calendar = Calendar.getInstance()): Calendar =
    (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, alarm.hour)
        set(Calendar.MINUTE, alarm.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        while (!after(now) || (alarm.days != 0 && !alarm.repeatsOn(get(Calendar.DAY_OF_WEEK)))) add(Calendar.DAY_OF_MONTH, 1)
    }

private fun ring(context: Context, alarm: alarmclockentity) = PendingIntent.getBroadcast(
    context, alarm.id, Intent(context, AlarmReceiver::class.java).putExtra("alarmId", alarm.id),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
)

/** Sets the alarm to ring exactly at time (its next ring by default), replacing its earlier one; without the exact-alarm permission it is not set. */
fun schedule(context: Context, alarm: alarmclockentity, time: Long = nextRing(alarm).timeInMillis) {
    if (canExactAlarmsBeScheduled(context)) (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, ring(context, alarm))
}

fun cancel(context: Context, alarm: alarmclockentity) =
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(ring(context, alarm))

/** An alarm ringing: a repeating one is set for its next day, one that rings once is switched off; MainActivity shows it. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val alarm = alarms(context).get(intent.getIntExtra("alarmId", 0)) ?: return
        if (alarm.days != 0) schedule(context, alarm) else alarms(context).insert(alarm.copy(isOn = false))
        context.startActivity(Intent(context, MainActivity::class.java).putExtra("alarmIsTrigger", alarm)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
