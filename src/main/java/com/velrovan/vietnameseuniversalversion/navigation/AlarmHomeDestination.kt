/*
 * Adapts alarmHomeScreen to a class whose operator invoke takes a NavBackStackEntry, letting an
 * instance stand in as a composable function for a navigation route.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarmHomeScreen

class AlarmHomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        alarmHomeScreen(mainActivity,navController)
    }

}
