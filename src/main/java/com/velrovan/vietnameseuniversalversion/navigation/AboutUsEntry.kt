/*
 * Shows the About Us screen for a navigation destination. Each time invoke composes, it writes
 * this route and the tag "AboutUsScreen" into shared fields on utils, then calls AboutUs with the
 * controller and activity given at construction.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.AboutUs
import com.velrovan.vietnameseuniversalversion.view.utils

class AboutUsEntry(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.AboutUs.route
        utils.screenBackCondition = "AboutUsScreen"
        AboutUs(navController, mainActivity)
    }
}
