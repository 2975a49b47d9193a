/*
 * Routes the favourites destination. It records its route and the back tag "FavScreen" in utils,
 * then draws favouriteScreen with the position argument. The utils writes come before the draw and
 * run again on every recomposition.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.image.favouriteScreen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class FavouriteDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.favouriter.route
        utils.screenBackCondition = "FavScreen"
        // If the arguments bundle or the position key is missing, this yields the literal string
        // "null", not a Kotlin null.
        val position = navBackStackEntry.arguments?.getString("position").toString()
        favouriteScreen(navController = navController, mainActivity = mainActivity, position = position)

    }

}
