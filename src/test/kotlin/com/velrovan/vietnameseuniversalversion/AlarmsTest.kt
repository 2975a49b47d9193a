/*
 * Each test starts from Room and Robolectric's shadow AlarmManager, and the helpers split the work
 * between them. ours() keeps only the scheduled alarms whose PendingIntent targets AlarmReceiver,
 * and set() reduces those to trigger times, so every assertion on scheduling compares plain lists
 * of milliseconds. ringing() stores an alarm, schedules it, fires it and launches the activity the
 * receiver started. That lets a ring screen be tested without waiting for real time. Week
 * arithmetic is checked directly on nextRing with fixed calendars.
 */
package com.velrovan.vietnameseuniversalversion

import android.Manifest
import android.app.AlarmManager
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.AlarmReceiver
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.nextRing
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.schedule
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.tonePlayer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alarms kept in Room, set with AlarmManager, ringing through AlarmReceiver into MainActivity; the calendar of them. */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest : AppTest() {
    /**
     * A getter, not a stored value, so each access goes through the Application of the test that
     * is running.
     */
    private val dao get() = (app as BibleApplication).database.alarmclockdao()
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val vibrating get() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating
    /**
     * The `!!` assumes every scheduled PendingIntent carries an explicit component; alarms aimed
     * at any other class are dropped.
     */
    private fun ours() = alarmManager.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component!!.className == AlarmReceiver::class.java.name }
    /**
     * An empty list means no alarm of AlarmReceiver is set.
     */
    private fun set() = ours().map { it.triggerAtTime }

    /**
     * The Menu button is reached after the chapter title is tapped, and the menu list is scrolled
     * first because the item asked for may lie below the fold.
     */
    private fun open(part: String) = start().also {
        tap("Sáng Thế Ký 1")
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(part))
        tap(part)
    }

    /**
     * The insert returns the new row id, and the copy carries it so that schedule works with the
     * stored id. single() fails if more than one alarm of AlarmReceiver is set. Idling the main
     * looper lets the receiver finish before its started activity is launched.
     */
    private fun ringing(alarm: alarmclockentity): ActivityScenario<MainActivity> {
        schedule(app, alarm.copy(id = dao.insert(alarm).toInt()))
        alarmManager.fireAlarm(ours().single())
        shadowOf(Looper.getMainLooper()).idle()
        return ActivityScenario.launch<MainActivity>(shadowOf(app).nextStartedActivity).also { rule.waitForIdle() }
    }

    /**
     * The days mask puts a weekday at bit (Calendar day − 1): Monday is Calendar.MONDAY = 2, so it
     * is 1 shl 1 = 2. Tapping "5 min" and then "10 min" leaves 10 as the snooze length stored.
     */
    @Test fun anAlarmMadeIsKeptAndSetExactlyItsSwitchCancelsItAndDeleteRemovesIt() {
        open("Alarm").use {
            rule.onNodeWithContentDescription("Add alarm").performClick()
            rule.onNodeWithText("Hour").performTextInput("6")
            tap("Mon")
            rule.onNodeWithText("Label").performTextInput("Pray")
            tap("Snooze")
            tap("5 min")
            tap("10 min")
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Tone: Bell"))
            tap("Vibration")
            tap("Tone: Bell")
            rule.onNodeWithContentDescription("Play").performClick()
            // Play must leave the tone player running on a bundled raw resource; Pause must
            // release it, so the global reads null.
            assertTrue(tonePlayer!!.playWhenReady && tonePlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("rawresource:"))
            rule.onNodeWithContentDescription("Pause").performClick()
            assertNull(tonePlayer)
            tap("Save")
            val alarm = dao.all().single()
            assertEquals(alarmclockentity(true, alarm.id, 6, 0, 1 shl 1, "Pray", true, 10, "chime"), alarm)
            assertEquals(listOf(nextRing(alarm).timeInMillis), set())
            rule.onNode(isToggleable()).performClick()
            // Switching the alarm off must cancel its pending alarm, and switching it back on must
            // set exactly one again.
            assertEquals(emptyList<Long>(), set())
            rule.onNode(isToggleable()).performClick()
            assertEquals(1, set().size)
            tap("Pray · Mon")
            tap("Delete")
            // Joining the trigger times and the remaining row ids lets one assertion check both
            // that the alarm is cancelled and that its row is gone.
            assertEquals(emptyList<Long>(), set() + dao.all().map { a -> a.id.toLong() })
        }
    }

    /**
     * 0b1111111 sets all seven day bits. After ringing, the alarm must already be set again for
     * the next ring that nextRing computes from the stored row.
     */
    @Test fun aRepeatingAlarmRingsWithToneAndVibrationIsSetForItsNextDayAndDismissStopsThem() {
        ringing(alarmclockentity(true, hour = 6, minute = 30, days = 0b1111111, label = "Pray")).use {
            rule.onNodeWithText("06:30").assertExists()
            rule.onNodeWithText("Pray").assertExists()
            assertTrue(tonePlayer!!.playWhenReady && vibrating)
            assertEquals(listOf(nextRing(dao.all().single()).timeInMillis), set())
            tap("Dismiss")
            assertTrue(tonePlayer == null && !vibrating)
        }
    }

    @Test fun anAlarmRingsOnceWhileNotificationsAreDenied() {
        // This undoes the grant made in reset for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ringing(alarmclockentity(true, label = "Pray")).use { rule.onNodeWithText("Pray").assertExists() }
        // With the rationale flag on, the ring screen shows a permission prompt; refusing it must
        // still let Dismiss close the ring.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        ringing(alarmclockentity(true, label = "Pray")).use {
            tap("Don't allow")
            tap("Dismiss")
            rule.onNodeWithText("Pray").assertDoesNotExist()
        }
    }

    @Test fun snoozeStopsTheRingAndSetsItAgainInItsMinutes() {
        ringing(alarmclockentity(true, snoozeMinutes = 10, isSnoozeEnable = true)).use {
            val now = System.currentTimeMillis()
            tap("Snooze")
            assertTrue(tonePlayer == null && !vibrating)
            // Ten minutes is 600_000 ms. The extra 10 s allows for the time the tap itself takes.
            assertTrue(set().single() - now in 600_000L..610_000L)
            // While the snooze is pending, the stored alarm reads as switched off.
            assertEquals(false, dao.all().single().isOn)
        }
    }

    /**
     * From a Saturday at 10:00, a Mondays-only alarm at 07:00 rings on the Monday two days later.
     * From that Monday at 08:00, which is past 07:00, it rings on the Monday a week later.
     */
    @Test fun theNextRingOfARepeatingAlarmCrossesTheWeeksEnd() {
        val mondays = alarmclockentity(hour = 7, days = 1 shl (Calendar.MONDAY - 1))
        val saturday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 19, 10, 0) }
        assertEquals("Mon 21 Dec 2026 07:00", SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.ENGLISH).format(nextRing(mondays, saturday).time))
        val mondayLater = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 21, 8, 0) }
        assertEquals("Mon 28 Dec 2026 07:00", SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.ENGLISH).format(nextRing(mondays, mondayLater).time))
    }

    /**
     * Both alarms use the entity's default time, which shows as 07:00. Only the one that is
     * switched on may be listed for a tapped day.
     */
    @Test fun theCalendarMovesAcrossTheYearsEndAndATappedDayShowsItsAlarms() {
        dao.insert(alarmclockentity(days = 0b1111111, label = "Daily"))
        dao.insert(alarmclockentity(days = 0b1111111, label = "Off", isOn = false))
        open("Calendar").use {
            val month = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH)
            // Twelve taps on Next month always cross a year's end, whatever the month is now. The
            // expected title is moved by the same number of months.
            val shown = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
            repeat(12) { rule.onNodeWithContentDescription("Next month").performClick() }
            shown.add(Calendar.MONTH, 12)
            rule.onNodeWithText(month.format(shown.time)).assertExists()
            rule.onNodeWithContentDescription("Previous month").performClick()
            shown.add(Calendar.MONTH, -1)
            rule.onNodeWithText(month.format(shown.time)).assertExists()
            // Every month has a 15th, so the tap lands on a day in any month shown.
            tap("15")
            rule.onNodeWithText("07:00 Daily").assertExists()
            rule.onNodeWithText("07:00 Off").assertDoesNotExist()
            tap("OK")
        }
    }
}
