/*
 * Wraps the talktosupport composable in a class whose operator invoke takes a NavBackStackEntry
 * and forwards the activity and controller fixed at construction.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.talktosupport

class TalkToSupportDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(it:NavBackStackEntry){
        talktosupport(mainActivity,navController)
    }

}
