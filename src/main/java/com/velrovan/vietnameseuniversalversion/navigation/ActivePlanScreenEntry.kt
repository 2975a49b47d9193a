/*
 * Records the active-plan route in four shared utils fields, then composes activePlanScreen with
 * the activity and controller held since construction. The back-stack entry passed to invoke is
 * not read.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.activePlanScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class ActivePlanScreenEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // These writes come before the screen call so the screen composes with the new values.
        // Because they sit inside a composable, they run again on every recomposition.
        utils.readingplanScreenHandler = Screen.activePlanScreen.route
        utils.versereadscreenvalue = Screen.activePlanScreen.route
        utils.screenHandling_variableForReadingPlans = Screen.activePlanScreen.route
        utils.readingplan_search_screen_backHandler = Screen.activePlanScreen.route
        activePlanScreen(mainActivity, navController)
    }
}
