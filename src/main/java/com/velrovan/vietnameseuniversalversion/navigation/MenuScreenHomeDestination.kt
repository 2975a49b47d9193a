/*
 * Prepares shared state for the menu home, then draws menuscreenHome. Each composition resets
 * several utils fields and the rate-us values, and hands the screen a selected-menu string kept in
 * remembered state.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.menuscreenHome
import com.velrovan.vietnameseuniversalversion.view.rateUsUrl
import com.velrovan.vietnameseuniversalversion.view.showRateUs
import com.velrovan.vietnameseuniversalversion.view.utils

class MenuScreenHomeDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler= Screen.hambarMenuScreen.route
        utils.screenBackHandler="Menu"
        // Cleared on every composition, so showRateUs is false whenever this destination composes.
        showRateUs = false
        utils.screenBackCondition="menuscreenHome"

        // Starts empty and is remembered, so it survives recompositions while the destination
        // stays composed; menuscreenHome gets the state object itself and can change it.
        val selectedMenu = remember { mutableStateOf("") }
        rateUsUrl = ""
        menuscreenHome(navController, mainActivity, selectedMenu)
    }

}
