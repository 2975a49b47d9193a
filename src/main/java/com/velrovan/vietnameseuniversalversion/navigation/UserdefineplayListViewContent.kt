/*
 * Draws the user-defined playlist destination by passing the stored activity and controller to
 * userdefineplayListView each time Compose invokes it.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.userdefineplayListView

internal class UserdefineplayListViewContent (private val mainActivity: MainActivity,
                             private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Unlike the song list destinations, no shared utils field is written, so they keep
        // whatever the last such screen set.
        userdefineplayListView(mainActivity,navController)
    }
}
