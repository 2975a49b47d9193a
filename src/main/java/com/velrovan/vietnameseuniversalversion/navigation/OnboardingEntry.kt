/*
 * Marks the onboarding route as current and sets the back condition before composing onboarding.
 * Unlike the other entries, its constructor takes the controller first.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.onboarding
import com.velrovan.vietnameseuniversalversion.view.utils

class OnboardingEntry(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry,) {
        utils.readingplanScreenHandler = Screen.onboard.route
        // A fixed literal is stored here, not a Screen route.
        utils.screenBackCondition = "SplashScreen"
        onboarding(navController, mainActivity)
    }
}
