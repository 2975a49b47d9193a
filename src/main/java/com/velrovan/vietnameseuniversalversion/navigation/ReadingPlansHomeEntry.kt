/*
 * Marks the reading-plans home route as current in four shared utils fields, then composes
 * readingplanshome with the activity and controller held since construction.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.readingplanshome
import com.velrovan.vietnameseuniversalversion.view.utils

class ReadingPlansHomeEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.readingplanshome.route
        utils.versereadscreenvalue = Screen.readingplanshome.route
        utils.screenHandling_variableForReadingPlans = Screen.readingplanshome.route
        // The search entry leaves this field alone. The value set here therefore carries into the
        // search screen unless another entry overwrites it first.
        utils.readingplan_search_screen_backHandler = Screen.readingplanshome.route
        readingplanshome(mainActivity, navController)
    }
}
