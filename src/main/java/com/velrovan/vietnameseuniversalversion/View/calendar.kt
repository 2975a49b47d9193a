/*
 * Draws a month grid under a title bar and, after a day is tapped, a dialog that lists the alarms
 * ringing on that day. month always holds the first of the shown month and day holds the date
 * tapped, and both are remembered in composition. showDayAlarms is file-level state, so it opens
 * and closes the dialog from outside the grid's lambdas. The dialog reads the alarm store each
 * time it composes and filters it by repeat days or by next ring time.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.alarms
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.nextRing
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.repeatsOn
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.time
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.weekdays
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** True while the calendar shows the alarms of the day tapped; its entry resets it. */
var showDayAlarms by mutableStateOf(false)

/**
 * Compares only the year and the day of year, so the time of day is ignored: 09:00 and 23:00 on
 * the same date match.
 */
private fun Calendar.sameDay(other: Calendar) = get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/** A month, today marked, ← and → to the months around it; a tapped day shows the alarms that ring on it. */
@Composable
fun sample_calendar(mainActivity: MainActivity, navController: NavHostController) {
    val today = Calendar.getInstance()
    // Cloned before setting day 1 so that today keeps the real date. The grid offset below relies
    // on month being the first of its month.
    var month by remember { mutableStateOf((today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }) }
    var day by remember { mutableStateOf(today) }
    // Each step clones and assigns a new Calendar, because changing the held one in place would
    // not change the state's value and nothing would recompose. add rolls across years: January
    // 2024 with -1 gives December 2023.
    val move = { step: Int -> month = (month.clone() as Calendar).apply { add(Calendar.MONTH, step) } }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, stringResource(R.string.calendar), { navController.popBackStack() })
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton({ move(-1) }) { Icon(Icons.Default.KeyboardArrowLeft, stringResource(R.string.previous_month)) }
            Text(SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.time), Modifier.weight(1f), Color.Black, textAlign = TextAlign.Center)
            IconButton({ move(1) }) { Icon(Icons.Default.KeyboardArrowRight, stringResource(R.string.next_month)) }
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so blank counts the empty cells before
        // day 1 in a Sunday-first row. A month that begins on a Wednesday (4) gives 3.
        val blank = month.get(Calendar.DAY_OF_WEEK) - 1
        // Rows run from -1 (the weekday header) up to (blank + count + 6) / 7 - 1. With blank 3
        // and count 31 that is (3 + 31 + 6) / 7 = 5 week rows. A cell's date is week * 7 + weekday
        // - blank + 1, so week 0, weekday 3 gives 0 + 3 - 3 + 1 = 1.
        val count = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        (-1 until (blank + count + 6) / 7).forEach { week ->
            Row {
                (0..6).forEach { weekday ->
                    val date = week * 7 + weekday - blank + 1
                    Box(Modifier.weight(1f).padding(4.dp), Alignment.Center) {
                        // The header reads weekdays at weekday + 1 to match Calendar's 1-based day
                        // constants, so index 0 is not read here.
                        if (week < 0) Text(weekdays[weekday + 1], color = Color.DarkGray)
                        else if (date in 1..count) {
                            // Cells outside 1..count stay empty. Each real date gets its own
                            // clone, so the Calendar stored into day on a tap is not changed by
                            // later cells.
                            val shown = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, date) }
                            val marked = shown.sameDay(today)
                            // Only today's cell gets the theme-coloured circle. Because clickable
                            // comes before padding, the 8dp around the number is part of both the
                            // tap area and the circle.
                            Text("$date", Modifier.background(if (marked) themeColor(mainActivity) else Color.Transparent, CircleShape).clickable {
                                day = shown
                                showDayAlarms = true
                            }.padding(8.dp), if (marked) Color.White else Color.Black)
                        }
                    }
                }
            }
        }
    }
    if (showDayAlarms) {
        // Only switched-on alarms count. An alarm with repeat days (days != 0) matches when
        // repeatsOn accepts the tapped day's DAY_OF_WEEK, in any week. A one-off alarm matches
        // only if its next ring falls on that same calendar day.
        val ringing = alarms(mainActivity).all().filter { it.isOn && if (it.days != 0) it.repeatsOn(day.get(Calendar.DAY_OF_WEEK)) else nextRing(it).sameDay(day) }
        AlertDialog(
            onDismissRequest = { showDayAlarms = false },
            title = { Text(SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(day.time)) },
            text = {
                Column {
                    ringing.forEach { Text("${time(it)} ${it.label}", color = Color.Black) }
                    // When nothing matches, the dialog shows a single no-alarms line instead of an
                    // empty list.
                    if (ringing.isEmpty()) Text(stringResource(R.string.no_alarms), color = Color.Black)
                }
            },
            confirmButton = { TextButton({ showDayAlarms = false }) { Text(stringResource(R.string.ok)) } },
        )
    }
}
