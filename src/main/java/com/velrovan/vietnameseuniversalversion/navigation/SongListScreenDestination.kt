/*
 * Writes the song list route into two shared utils fields, then draws songListScreen.
 * ArtistScreenDestination writes both fields too, so songList_Screen shows which of the two
 * screens composed last.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.songListScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class SongListScreenDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        utils.routevalue_compare = Screen.songListScreen.route
        utils.songList_Screen = Screen.songListScreen.route
        songListScreen(mainActivity,navController)
    }

}
