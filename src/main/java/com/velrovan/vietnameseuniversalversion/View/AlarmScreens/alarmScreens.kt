/*
 * Lists, edits and rings the alarms stored in the Room alarm table through three composables.
 * alarmHomeScreen puts the chosen alarm, or null for a new one, into the private edited before it
 * navigates to alarmEditScreen, which reads it when first composed. The snooze choice lives in
 * top-level state shared with the AlarmSnooze dropdown objects, and is copied into the entity only
 * on Save. Tones go through one shared tonePlayer: playTone releases any previous player first,
 * and both screens that start a tone stop it when they leave composition.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.alarmDataEntity
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.alarms
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.cancel
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.repeatsOn
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.schedule
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.time
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.vibrator
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.weekdays
import com.velrovan.vietnameseuniversalversion.view.DismissButtonText
import com.velrovan.vietnameseuniversalversion.view.themeColor
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.topBarButton

/** The snooze minutes offered; the first is none, and is not offered. */
val listofSnoozeTime = listOf("0", "5", "10", "15")
/**
 * Index into listofSnoozeTime of the chosen snooze. It starts at 1, so "0" is never picked, and
 * the menu draws its check mark on this row.
 */
var selectedItemIndex by mutableIntStateOf(1)
/**
 * The chosen minutes as text, e.g. "10"; Save turns it into snoozeMinutes with toInt.
 */
var snoozetimeselect by mutableStateOf(listofSnoozeTime[1])
val snoozeDoggle = mutableStateOf(false)
/**
 * Whether the snooze menu is open; dismissing it or picking a row clears it.
 */
val snoozeDoggle_dropDown = mutableStateOf(false)

internal object AlarmEditScreenSingletons {
    // Wraps the receiver-style invoke as a lambda value so it can be passed as DropdownMenu
    // content.
    val snoozeMenuItems: @Composable ColumnScope.() -> Unit = { with(AlarmSnoozeMenuItems) { invoke() } }
}

/** The alarm the edit screen opens; a new one when null. */
private var edited: alarmclockentity? = null

/**
 * Names of res/raw sounds; a tap on the tone row moves to the next one, wrapping at the end.
 */
val tones = listOf("bell", "chime")

/** The tone playing, in a loop, until stopTone. */
var tonePlayer: ExoPlayer? = null

/**
 * Resolves the tone name to a res/raw id with getIdentifier and plays it on a fresh ExoPlayer.
 * Calling stopTone first keeps at most one player alive.
 */
fun playTone(context: Context, tone: String) {
    stopTone()
    tonePlayer = ExoPlayer.Builder(context).build().apply {
        setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(context.resources.getIdentifier(tone, "raw", context.packageName))))
        // REPEAT_MODE_ALL loops the single item until stopTone is called.
        repeatMode = Player.REPEAT_MODE_ALL
        prepare()
        play()
    }
}

fun stopTone() {
    // Release frees the player; setting it to null makes a second stopTone do nothing.
    tonePlayer?.release()
    tonePlayer = null
}

/** The stored alarms, each with its switch (on sets it, off cancels it); a tap edits it, Add makes one. */
@Composable
fun alarmHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Read once when this screen enters composition; the switch handler reloads it after each
    // write because the table is not observed.
    var list by remember { mutableStateOf(alarms(mainActivity).all()) }
    // Stores the alarm for the edit screen before navigating, since the route carries no
    // arguments; null means a new alarm.
    val edit = { alarm: alarmclockentity? ->
        edited = alarm
        navController.navigate(Screen.alarmEditScreen.route)
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, stringResource(R.string.alarm), { navController.popBackStack() }) {
            topBarButton(R.string.add_alarm, { edit(null) }) { Icon(Icons.Default.Add, null, tint = Color.White) }
        }
        LazyColumn {
            items(list) { alarm ->
                Row(Modifier.fillMaxWidth().clickable { edit(alarm) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(time(alarm), color = Color.Black, fontSize = 28.sp)
                        // Keeps the days 1 to 7 for which repeatsOn is true and joins their
                        // weekdays names with spaces.
                        val days = (1..7).filter(alarm::repeatsOn).joinToString(" ") { weekdays[it] }
                        // Empty parts are dropped before joining, so an alarm with no label shows
                        // only its days, or the "once" text.
                        Text(listOf(alarm.label, days.ifEmpty { stringResource(R.string.once) }).filter(String::isNotEmpty).joinToString(" · "), color = Color.DarkGray)
                    }
                    Switch(alarm.isOn, { on ->
                        alarm.copy(isOn = on).let { if (on) schedule(mainActivity, it) else cancel(mainActivity, it); alarms(mainActivity).insert(it) }
                        list = alarms(mainActivity).all()
                    })
                }
            }
        }
    }
}

@Composable
private fun timeField(max: Int, name: Int, set: (Int) -> Unit) {
    // The text starts empty even for an existing alarm; the large time text beside it shows the
    // current value.
    var text by remember { mutableStateOf("") }
    TextField(text, { typed ->
        if (typed.length <= 2 && typed.all(Char::isDigit) && (typed.toIntOrNull() ?: 0) <= max) {
            text = typed
            typed.toIntOrNull()?.let(set)
        }
    }, Modifier.width(72.dp), label = { Text(stringResource(name)) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
}

/** A setting's name and its switch; a tap on the row toggles it. */
@Composable
private fun switchRow(name: Int, on: Boolean, set: (Boolean) -> Unit) {
    // toggleable makes the whole row the tap target; the Switch gets no handler of its own.
    Row(Modifier.fillMaxWidth().toggleable(on, onValueChange = set).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(name), Modifier.weight(1f), Color.Black)
        Switch(on, null)
    }
}

/** An alarm's time, repeat days, label, snooze, vibration and tone; Save keeps and sets it, Delete removes and cancels it. */
@Composable
fun alarmEditScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Runs once per visit and also seeds the shared snooze state from the alarm. For minutes
    // missing from the list, e.g. 7, indexOf gives -1, coerceAtLeast raises it to 1, and the menu
    // shows "5".
    var alarm by remember {
        val start = edited ?: alarmclockentity()
        snoozeDoggle.value = start.isSnoozeEnable
        selectedItemIndex = listofSnoozeTime.indexOf(start.snoozeMinutes.toString()).coerceAtLeast(1)
        snoozetimeselect = listofSnoozeTime[selectedItemIndex]
        mutableStateOf(start)
    }
    // Whether the tone preview is playing; it picks the play or pause icon.
    var previewing by remember { mutableStateOf(false) }
    // Stops any preview when the screen leaves composition, e.g. on Save, Delete or back.
    DisposableEffect(Unit) { onDispose { stopTone() } }
    val row = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, stringResource(R.string.alarm), { navController.popBackStack() })
        LazyColumn(Modifier.weight(1f)) {
            item {
                Row(row, verticalAlignment = Alignment.CenterVertically) {
                    Text(time(alarm), Modifier.weight(1f), Color.Black, fontSize = 28.sp)
                    timeField(23, R.string.hour) { alarm = alarm.copy(hour = it) }
                    Text(" : ", color = Color.Black, fontSize = 28.sp)
                    timeField(59, R.string.minute) { alarm = alarm.copy(minute = it) }
                }
            }
            item {
                Row(row, Arrangement.SpaceBetween) {
                    (1..7).forEach { day ->
                        val on = alarm.repeatsOn(day)
                        // A set day is drawn in the theme colour. A tap flips bit day - 1 with
                        // xor: day 3 toggles the value 4.
                        Text(weekdays[day], Modifier.background(if (on) themeColor(mainActivity) else Color.LightGray, CircleShape)
                            .clickable { alarm = alarm.copy(days = alarm.days xor (1 shl (day - 1))) }.padding(6.dp), if (on) Color.White else Color.Black)
                    }
                }
            }
            item { TextField(alarm.label, { alarm = alarm.copy(label = it) }, row, label = { Text(stringResource(R.string.alarm_label)) }) }
            item { switchRow(R.string.snooze, snoozeDoggle.value, { snoozeDoggle.value = it }) }
            item {
                // Requests to expand are ANDed with snoozeDoggle, so the menu stays shut while
                // snooze is off.
                ExposedDropdownMenuBox(snoozeDoggle_dropDown.value, { snoozeDoggle_dropDown.value = it && snoozeDoggle.value }, row) {
                    with(AlarmSnoozeDropdown) { invoke() }
                }
            }
            item { switchRow(R.string.vibration, alarm.isVibrationEnable == true, { alarm = alarm.copy(isVibrationEnable = it) }) }
            item {
                Row(row, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.tone, alarm.tone.replaceFirstChar(Char::titlecase)), Modifier.weight(1f).clickable {
                        // Moves to the next tone; a tone not in the list has index -1 and so moves
                        // to index 0, "bell".
                        alarm = alarm.copy(tone = tones[(tones.indexOf(alarm.tone) + 1) % tones.size])
                        // A running preview restarts with the new tone.
                        if (previewing) playTone(mainActivity, alarm.tone)
                    }, Color.Black)
                    topBarButton(if (previewing) R.string.pause else R.string.play, {
                        if (previewing) stopTone() else playTone(mainActivity, alarm.tone)
                        previewing = !previewing
                    }) { if (previewing) AlarmPauseIcon() else AlarmPlayIcon() }
                }
            }
            item { with(AlarmListSpacer) { invoke() } }
        }
        Row(row, Arrangement.spacedBy(8.dp)) {
            Button({
                // Copies the shared snooze state into the entity and always turns the alarm on.
                val saved = alarm.copy(isSnoozeEnable = snoozeDoggle.value, snoozeMinutes = snoozetimeselect.toInt(), isOn = true)
                schedule(mainActivity, saved.copy(id = alarms(mainActivity).insert(saved).toInt()))
                navController.popBackStack()
            }, Modifier.weight(1f)) { Text(stringResource(R.string.save)) }
            // edited is non-null only when an existing alarm was opened, so only then is there
            // something to delete.
            if (edited != null) Button({
                // Cancels first, while the id still names the scheduled alarm, then removes the
                // row.
                cancel(mainActivity, alarm)
                alarms(mainActivity).delete(alarm.id)
                navController.popBackStack()
            }, Modifier.weight(1f)) { Text(stringResource(R.string.delete)) }
        }
    }
}

/** The alarm ringing: its time and label, its tone playing; Dismiss stops tone and vibration, Snooze also sets it again in its snooze minutes. */
@Composable
fun alarmTriggerScreen(mainActivity: MainActivity, navController: NavHostController) {
    // alarmDataEntity is set before navigating here; without it the screen draws nothing.
    val alarm = alarmDataEntity ?: return
    val context = LocalContext.current
    // Keyed on the alarm: the tone starts when the screen appears and stops when it leaves.
    DisposableEffect(alarm) {
        playTone(context, alarm.tone)
        onDispose { stopTone() }
    }
    // Shared by Dismiss and Snooze: it silences the tone and vibration and returns to the previous
    // screen.
    val stop = {
        stopTone()
        vibrator?.cancel()
        navController.popBackStack()
    }
    Column(Modifier.fillMaxSize().background(themeColor(mainActivity)), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(time(alarm), color = Color.White, fontSize = 56.sp)
        Text(alarm.label, Modifier.padding(bottom = 32.dp), Color.White)
        Button(onClick = { stop() }) { DismissButtonText() }
        if (alarm.isSnoozeEnable) Button({
            // Schedules a one-off ring at now plus the snooze minutes; 5 minutes adds 300,000 ms.
            schedule(mainActivity, alarm, System.currentTimeMillis() + alarm.snoozeMinutes * 60_000L)
            stop()
        }, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.snooze), color = Color.White) }
    }
}
