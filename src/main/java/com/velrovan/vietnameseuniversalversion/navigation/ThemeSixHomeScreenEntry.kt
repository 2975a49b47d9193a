/*
 * Sets two back-navigation fields on utils, then composes themesixhomeScreen. None of the
 * reading-plan fields are written here.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.themesixhomeScreen
import com.velrovan.vietnameseuniversalversion.view.utils

class ThemeSixHomeScreenEntry(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.screenBackCondition = Screen.themesixhomeScreen.route
        // A literal string is stored here rather than a Screen route.
        utils.screenBackHandler = "themeSixHomeScreen"
        themesixhomeScreen(mainActivity, navController)
    }
}
