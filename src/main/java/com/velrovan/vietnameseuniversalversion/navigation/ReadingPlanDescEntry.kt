/*
 * Records the plan-description route in three shared utils fields, then composes readingplandesc.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.readingplandesc
import com.velrovan.vietnameseuniversalversion.view.utils

class ReadingPlanDescEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Unlike the list entries, this writes screenBackCondition. It leaves versereadscreenvalue
        // and screenHandling_variableForReadingPlans holding whatever route another entry last
        // wrote.
        utils.readingplanScreenHandler = Screen.readingplansdesc.route
        utils.screenBackCondition = Screen.readingplansdesc.route
        utils.readingplan_search_screen_backHandler = Screen.readingplansdesc.route
        readingplandesc(mainActivity, navController)
    }
}
