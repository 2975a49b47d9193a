/*
 * Opens the feedback screen for a back-stack entry. It first writes this route and a back tag to
 * shared utils fields, then passes the screenName argument on to feedback.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.feedback
import com.velrovan.vietnameseuniversalversion.view.utils

class FeedbackEntry(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.feedback.route
        utils.screenBackCondition = "FeedbackScreen"
        // Throws when the bundle is absent, and an absent screenName key is passed on as the
        // four-letter text "null".
        val screenName = it.arguments!!.getString("screenName").toString()
        feedback(navController, mainActivity, screenName)
    }
}
