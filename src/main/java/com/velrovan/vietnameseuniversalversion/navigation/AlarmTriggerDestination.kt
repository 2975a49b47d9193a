/*
 * Binds an activity and a controller to alarmTriggerScreen, so calling an instance with a
 * NavBackStackEntry draws that screen with the stored pair passed through unchanged.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarmTriggerScreen

class AlarmTriggerDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        alarmTriggerScreen(mainActivity,navController)
    }

}
