/*
 * Shows the start-up animation screen. It writes the splash route and back tag to shared utils
 * fields, then calls AnimationScreen, and it repeats both writes on every recomposition because
 * they are in the composable body.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.AnimationScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class SplashEntry(
    private val navController: NavHostController, private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.splash.route
        utils.screenBackCondition = "SplashScreen"
        AnimationScreen(navController, mainActivity)
    }
}
