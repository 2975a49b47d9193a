/*
 * Records the music player home route in two shared utils fields, then draws musicPlayerHome.
 * screenBackCondition is also written by the menu destination, so it holds whichever of the two
 * composed last.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.musicPlayerHome
import com.velrovan.vietnameseuniversalversion.view.utils

class MusicPlayerHomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        utils.screenBackCondition = Screen.MusicPlayerHome.route
        utils.routevalue_compare = Screen.MusicPlayerHome.route
        musicPlayerHome(mainActivity,navController)
    }

}
