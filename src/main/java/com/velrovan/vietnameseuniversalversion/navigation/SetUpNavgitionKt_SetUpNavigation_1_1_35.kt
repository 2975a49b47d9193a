package com.velrovan.vietnameseuniversalversion.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.TextQuotes.textquoteseditor
import com.velrovan.vietnameseuniversalversion.view.utils

/**
 * Route body for the text quotes editor; none of its reads uses !!, so a missing Bundle does not
 * throw here.
 */
internal class SetUpNavgitionKt_SetUpNavigation_1_1_35(
    @JvmField val `$mainActivity`: MainActivity,
    @JvmField val `$navController`: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.textquoteseditor.route
        utils.screenBackCondition = "textquoteseditor"
        val arguments: Bundle? = it.arguments
        // valueOf turns a null into the text "null"; for example, an absent category id reaches
        // the editor as "null".
        val imagecategoryid: String = java.lang.String.valueOf(arguments?.getString("imagecategoryid"))
        val arguments1: Bundle? = it.arguments
        val imagecategoryname: String = java.lang.String.valueOf(arguments1?.getString("imagecategoryname"))
        val arguments2: Bundle? = it.arguments
        // The "index" key is what gets passed on as thisindextext.
        val thisindextext: String = java.lang.String.valueOf(arguments2?.getString("index"))
        textquoteseditor(`$mainActivity`, `$navController`, imagecategoryid, imagecategoryname, thisindextext)
    }
}
