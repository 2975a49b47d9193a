/*
 * Draws the search destination: each invocation writes the search route and the "SearchScreen"
 * label into shared utils fields before calling theme_Five_search with the stored activity and
 * controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.theme_Five_search
import com.velrovan.vietnameseuniversalversion.view.utils

internal class ThemeFiveSearchContent (private val mainActivity: MainActivity,
                      private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // HomeContent only skips resetting screenBackHandler when this field equals the
        // readingplansdesc route, so storing the search route here leads to that reset.
        utils.readingplanScreenHandler = Screen.search.route
        utils.screenBackCondition = "SearchScreen"
        theme_Five_search(mainActivity, navController)

    }
}
