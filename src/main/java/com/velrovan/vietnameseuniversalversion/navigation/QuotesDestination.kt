/*
 * Routes the quotes destination. It records its route and the back tag "QuotesScreen" in utils,
 * then draws quotes with the activity and navigation controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.image.quotes
import com.velrovan.vietnameseuniversalversion.view.utils

internal class QuotesDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // These are assigned before quotes runs, so the shared state already names this screen
        // while it composes.
        utils.readingplanScreenHandler = Screen.quotes.route
        utils.screenBackCondition = "QuotesScreen"
        quotes(mainActivity = mainActivity, navController = navController)

    }

}
