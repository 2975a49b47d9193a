/*
 * Navigation entry for the calendar route: each time it is composed, it writes the route and a
 * back-condition label into shared utils state, clears showDayAlarms, then draws sample_calendar.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.sample_calendar
import com.velrovan.vietnameseuniversalversion.view.showDayAlarms
import com.velrovan.vietnameseuniversalversion.view.utils

internal class CalendarDestination(
    @JvmField val mainActivity: MainActivity,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.CalendarScreen.route
        utils.screenBackCondition = "CalendarScreen"
        // Cleared on every composition before sample_calendar runs, so the day-alarm flag is false
        // whenever this entry is drawn.
        showDayAlarms = false
        sample_calendar(mainActivity, navController)
    }
}
