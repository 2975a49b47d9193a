/*
 * Navigation entry for the terms and conditions route: on each composition, it writes that route
 * into findPrevious_Screen and utils.readingplanScreenHandler, sets a back-condition label, then
 * draws TermsandCondition.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.TermsandCondition
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import com.velrovan.vietnameseuniversalversion.view.utils

internal class TermsAndConditionDestination(
    @JvmField val navController: NavHostController,
    @JvmField val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Mirrors the privacy destination, so both shared route fields hold this route before
        // TermsandCondition is composed.
        findPrevious_Screen = Screen.termsandCondition.route
        utils.readingplanScreenHandler = Screen.termsandCondition.route
        utils.screenBackCondition = "termsandConditionScreen"
        TermsandCondition(navController, mainActivity)
    }
}
