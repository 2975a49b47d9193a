/*
 * Routes the subscription destination. It records its route and the back tag "subscription" in
 * utils, then draws subscription with only the activity, since this destination takes no
 * navigation controller and reads no route arguments.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.subscription
import com.velrovan.vietnameseuniversalversion.view.utils

internal class SubscriptionDestination(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.subscription.route
        utils.screenBackCondition = "subscription"
        subscription(mainActivity = mainActivity)

    }

}
