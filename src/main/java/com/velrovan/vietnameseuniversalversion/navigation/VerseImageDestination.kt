/*
 * Navigation entry for the verse image screen: it sets the quotesImagecategory back label in
 * shared utils state, pulls four optional strings from the entry's Bundle, and passes them to
 * verseimage.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.verseeditor.verseimage

internal class VerseImageDestination(
    @JvmField val mainActivity: MainActivity,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Like ImageEditDestination, this leaves utils.readingplanScreenHandler untouched.
        utils.screenBackCondition = "quotesImagecategory"
        // Reads the same index, booknum, chapternum and BibleViewModels keys as
        // ImageEditDestination, but not indextext.
        val arguments: Bundle = it.arguments!!
        val thisindex: String? = arguments.getString("index")
        val booknum: String? = arguments.getString("booknum")
        val chapternum: String? = arguments.getString("chapternum")
        val thisbibleviewmodel: String? = arguments.getString("BibleViewModels")
        verseimage(mainActivity, navController, thisindex, booknum, chapternum, thisbibleviewmodel)
    }
}
