/*
 * Draws the user-defined song list destination: each invocation records its route in
 * routevalue_compare and songList_Screen, as the other song list destinations do, then calls
 * userdefineSongList with the stored activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.userdefineSongList
import com.velrovan.vietnameseuniversalversion.view.utils

internal class UserdefineSongListContent (private val mainActivity: MainActivity,
                         private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {

        // Written before drawing, so the values are already updated while userdefineSongList
        // composes.
        utils.routevalue_compare = Screen.userdefineSongList.route
        utils.songList_Screen =Screen.userdefineSongList.route
        userdefineSongList(mainActivity,navController)
    }
}
