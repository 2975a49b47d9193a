/*
 * Opens the text quotes editor from a back stack entry. It records the route and back label in
 * shared utils state, reads three string arguments from the entry, and passes them as non-null
 * strings to textquoteseditor.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.TextQuotes.textquoteseditor
import com.velrovan.vietnameseuniversalversion.view.utils

internal class TextQuotesEditorDestination(
    @JvmField val mainActivity: MainActivity,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.textquoteseditor.route
        utils.screenBackCondition = "textquoteseditor"
        // Unlike the image destinations, a missing Bundle is allowed here, and the safe calls then
        // give null.
        val arguments: Bundle? = it.arguments
        // toString turns a null into the text "null"; for example, an absent category id reaches
        // the editor as "null".
        val imagecategoryid: String = arguments?.getString("imagecategoryid").toString()
        val imagecategoryname: String = arguments?.getString("imagecategoryname").toString()
        // The index key is read into thisindextext, which is the last argument of
        // textquoteseditor.
        val thisindextext: String = arguments?.getString("index").toString()
        textquoteseditor(mainActivity, navController, imagecategoryid, imagecategoryname, thisindextext)
    }
}
