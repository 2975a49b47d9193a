/*
 * Records the verse-display route in two shared utils fields, then composes versedisplay with the
 * stored activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.readingplans.versedisplay
import com.velrovan.vietnameseuniversalversion.view.utils

class VerseDisplayEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Only these two fields are set. versereadscreenvalue and
        // screenHandling_variableForReadingPlans keep the route last written by another entry.
        utils.readingplanScreenHandler = Screen.versedisplay.route
        utils.readingplan_search_screen_backHandler = Screen.versedisplay.route
        versedisplay(mainActivity, navController)
    }
}
