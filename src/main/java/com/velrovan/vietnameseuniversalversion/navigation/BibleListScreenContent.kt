/*
 * Draws the Bible list destination: the instance keeps the activity and controller it was built
 * with and passes both to bibleListScreen each time Compose invokes it for a back-stack entry.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.bibleListScreen

/**
 * Both values are fixed at construction and reused on every recomposition.
 */
internal class BibleListScreenContent (private val mainActivity: MainActivity,
                      private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {

        // calling the bibleListScreen composable with the NavController
        bibleListScreen(mainActivity,navController)

    }
}
