/*
 * Writes the overall-reading-plans route into four shared utils fields, then composes
 * overAllreadingPlans with the stored activity and controller. The back-stack entry argument is
 * unused.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.overAllreadingPlans
import com.velrovan.vietnameseuniversalversion.view.utils

class OverAllReadingPlansEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // These are the same four fields as in the other plan entries, in a different order. The
        // order has no effect because each line is an independent assignment of one route.
        utils.screenHandling_variableForReadingPlans = Screen.overAllreadingPlans.route
        utils.readingplanScreenHandler = Screen.overAllreadingPlans.route
        utils.versereadscreenvalue = Screen.overAllreadingPlans.route
        utils.readingplan_search_screen_backHandler = Screen.overAllreadingPlans.route
        overAllreadingPlans(mainActivity, navController)
    }
}
