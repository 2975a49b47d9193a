/*
 * Wraps audioPlayerScreen in a class with an operator invoke on NavBackStackEntry; unlike the
 * other music screens here, it writes no utils fields before drawing.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.audioPlayerScreen

class AudioPlayerScreenDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        audioPlayerScreen(mainActivity,navController)
    }

}
