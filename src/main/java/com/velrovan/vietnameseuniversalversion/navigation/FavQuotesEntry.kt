/*
 * Opens the favourite quotes screen for a back-stack entry. It first stores this route and a back
 * tag in shared utils fields, so the screen already sees them when it runs. It then passes on the
 * index taken from the entry.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.image.favouritequotes
import com.velrovan.vietnameseuniversalversion.view.utils

class FavQuotesEntry(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.fav.route
        utils.screenBackCondition = "FavScreen"
        // Throws if the entry has no argument bundle, and a missing index key reaches the screen
        // as the text "null", not as a null value.
        val index = it.arguments!!.getString("index").toString()
        favouritequotes(navController, mainActivity, index)
    }
}
