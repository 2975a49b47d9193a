/*
 * Draws the library destination: each invocation records the library route and the "libScreen"
 * label in shared utils fields, then hands the stored activity and controller to myLibrary.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.myLibrary
import com.velrovan.vietnameseuniversalversion.view.utils

internal class MyLibraryContent (private val mainActivity: MainActivity,
                private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {

        // Because HomeContent compares this field with the readingplansdesc route, leaving the
        // library route here makes the next Home composition set screenBackHandler to "Home".
        utils.readingplanScreenHandler = Screen.mylib.route
        utils.screenBackCondition = "libScreen"

        // calling the myLibrary composable with the NavController
        myLibrary(mainActivity, navController)
    }
}
