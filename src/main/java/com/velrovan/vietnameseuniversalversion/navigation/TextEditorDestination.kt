/*
 * Navigation entry for the text editor route: when composed, it stores the route and a
 * back-condition label in shared utils state, clears textBegun, then draws texteditor with the
 * activity and controller.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.TextQuotes.textBegun
import com.velrovan.vietnameseuniversalversion.view.TextQuotes.texteditor
import com.velrovan.vietnameseuniversalversion.view.utils

internal class TextEditorDestination(
    @JvmField val mainActivity: MainActivity,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Since invoke is a composable body, this is written on every recomposition, not only on
        // first arrival.
        utils.readingplanScreenHandler = Screen.texteditor.route
        utils.screenBackCondition = "texteditor"
        // The text begun flag is reset to false on every composition, before texteditor draws.
        textBegun = false
        texteditor(mainActivity, navController)
    }
}
