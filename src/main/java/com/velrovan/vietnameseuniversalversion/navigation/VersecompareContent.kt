/*
 * Draws the verse comparison destination by calling versecompare with the activity and controller
 * fixed at construction.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.versecompare.versecompare

internal class VersecompareContent (private val mainActivity: MainActivity,
                   private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // No shared utils fields are written here, so back-navigation values stay as the previous
        // destination left them.
        versecompare(mainActivity,navController)
    }
}
