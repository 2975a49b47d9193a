/*
 * Navigation entry for the privacy route: each time it is composed, it stores the route in both
 * utils.readingplanScreenHandler and findPrevious_Screen, sets a back-condition label, then shows
 * Privacypolicy.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.Privacypolicy
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class PrivacyDestination(
    @JvmField val navController: NavHostController,
    @JvmField val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.privacy.route
        utils.screenBackCondition = "privacyScreen"
        // Because this value is shared, it stays set after this screen is left, until other code
        // overwrites it.
        findPrevious_Screen = Screen.privacy.route
        Privacypolicy(navController, mainActivity)
    }
}
