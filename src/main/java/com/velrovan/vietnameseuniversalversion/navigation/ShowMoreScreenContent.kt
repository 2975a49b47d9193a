/*
 * Draws the music player's show-more destination: each invocation marks its own route in two
 * shared utils fields and then calls showMoreScreen with the stored activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.showMoreScreen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class ShowMoreScreenContent (private val mainActivity: MainActivity,
                     private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Both fields get the same route; the song search and user-defined song list destinations
        // write this same pair with their own routes, so whichever was composed last decides the
        // values.
        utils.routevalue_compare = Screen.showMoreScreen.route
        utils.songList_Screen =Screen.showMoreScreen.route
        // calling the ShowMoreScreen composable with the NavController
        showMoreScreen(mainActivity,navController)
    }
}
