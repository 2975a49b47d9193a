/*
 * Sets the completed-plans route into the same four shared utils fields that the other
 * reading-plan entries write. It then composes completedPlans with the stored activity and
 * controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.completedPlans
import com.velrovan.vietnameseuniversalversion.view.utils

class CompletedPlansEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // All four fields get the same route. Any field left out here would keep whatever value an
        // earlier entry wrote.
        utils.readingplanScreenHandler = Screen.completedPlans.route
        utils.versereadscreenvalue = Screen.completedPlans.route
        utils.screenHandling_variableForReadingPlans = Screen.completedPlans.route
        utils.readingplan_search_screen_backHandler = Screen.completedPlans.route
        completedPlans(mainActivity, navController)
    }
}
