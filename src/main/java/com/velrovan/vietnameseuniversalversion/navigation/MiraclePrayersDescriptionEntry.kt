/*
 * Shows the detailed view of one miracle prayer. It records this route and a back tag in shared
 * utils fields, then hands the index argument from the back-stack entry to MiraclePrayersDetailed.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MiraclePrayersDetailed
import com.velrovan.vietnameseuniversalversion.view.utils

class MiraclePrayersDescriptionEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.description.route
        utils.screenBackCondition = "miracleprayerdescription"
        // A missing bundle does not throw here, because the safe call yields null and toString
        // turns that null into the text "null", which the screen receives as index.
        val index = it.arguments?.getString("index").toString()
        MiraclePrayersDetailed(mainActivity, navController, index)
    }
}
