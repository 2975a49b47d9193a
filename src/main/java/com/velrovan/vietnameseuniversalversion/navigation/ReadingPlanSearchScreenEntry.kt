/*
 * Sets three shared utils fields to the search route, then composes readingplansearchScreen with
 * the stored activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.readingplansearchScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class ReadingPlanSearchScreenEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // readingplan_search_screen_backHandler is not touched here, so it keeps the route last
        // written by another entry. For example, it holds the home route if ReadingPlansHomeEntry
        // ran last.
        utils.readingplanScreenHandler = Screen.readingplansearchScreen.route
        utils.versereadscreenvalue = Screen.readingplansearchScreen.route
        utils.screenHandling_variableForReadingPlans = Screen.readingplansearchScreen.route
        readingplansearchScreen(mainActivity, navController)
    }
}
