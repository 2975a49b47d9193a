/*
 * Draws the daily verse destination: each invocation first writes the daily verse route and a
 * back-condition label into shared utils fields, then calls daily_verse with the stored activity
 * and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.daily_verse
import com.velrovan.vietnameseuniversalversion.view.utils

internal class DailyVerseContent (private val mainActivity: MainActivity,
                 private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // HomeContent sets screenBackHandler to "Home" whenever this field differs from the
        // readingplansdesc route, so writing it here affects that later check.
        utils.readingplanScreenHandler = Screen.daily_verse.route
        utils.screenBackCondition = "DailyVersScreen"
        daily_verse(mainActivity, navController)

    }
}
