/*
 * Adapts the alarmEditScreen composable to a class whose operator invoke takes a
 * NavBackStackEntry, so an instance can be called like a composable function.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarmEditScreen

class AlarmEditDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        alarmEditScreen(mainActivity,navController)
    }

}
