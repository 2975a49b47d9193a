/*
 * Draws the song search destination: each invocation stores the song search route in the two
 * shared fields that the other song list destinations also write, then calls songsearchScreen with
 * the stored activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.View.songsearchScreen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class SongsearchScreenContent (private val mainActivity: MainActivity,
                       private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {

        // The fields stay at this route until another destination overwrites them.
        utils.routevalue_compare = Screen.songsearchScreen.route
        utils.songList_Screen =Screen.songsearchScreen.route
        songsearchScreen(mainActivity,navController)
    }
}
