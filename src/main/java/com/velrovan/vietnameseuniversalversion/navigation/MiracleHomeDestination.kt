/*
 * Routes the miracle-prayers home destination. It records its route and the back tag
 * "miracleprayerhome" in utils, then draws MiraclePrayers.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.MiraclePrayers
import com.velrovan.vietnameseuniversalversion.view.utils

internal class MiracleHomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // No route arguments are read here. These writes run again on each recomposition, before
        // MiraclePrayers draws.
        utils.readingplanScreenHandler = Screen.miracelHome.route
        utils.screenBackCondition = "miracleprayerhome"
        MiraclePrayers(mainActivity = mainActivity, navController = navController)


    }

}
