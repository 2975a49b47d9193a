/*
 * Draws artistScreen after writing the artist route into two shared utils fields, so each
 * composition leaves global state marking this screen as the current one.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.artistScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class ArtistScreenDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        // Both fields are set before artistScreen is called, so their values are already in place
        // while it composes.
        utils.routevalue_compare = Screen.artistScreen.route
        utils.songList_Screen = Screen.artistScreen.route
        artistScreen(mainActivity,navController)
    }

}
