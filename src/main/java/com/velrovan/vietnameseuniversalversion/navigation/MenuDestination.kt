/*
 * Navigation entry for the menu route: when composed, it writes the route and two back-handling
 * labels into shared utils state, then draws menuscreen with the controller and activity.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.menuscreen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class MenuDestination(
    @JvmField val navController: NavHostController,
    @JvmField val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.menu.route
        utils.screenBackCondition = "MenuScreen"
        // Of the destinations shown, only this one sets screenBackHandler.
        utils.screenBackHandler = "Menu"
        menuscreen(navController, mainActivity)
    }
}
