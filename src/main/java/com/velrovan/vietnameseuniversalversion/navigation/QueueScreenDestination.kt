/*
 * Sets utils.routevalue_compare to the queue route and then draws queueScreen. The artist, song
 * list and music home destinations write the same field, so its value follows whichever of these
 * composed last.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.queueScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class QueueScreenDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        utils.routevalue_compare = Screen.queueScreen.route
        queueScreen(mainActivity,navController)
    }

}
