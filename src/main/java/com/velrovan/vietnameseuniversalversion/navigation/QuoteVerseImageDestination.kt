package com.velrovan.vietnameseuniversalversion.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.verseeditor.verseimage

/**
 * Route body for the quote image screen; it reads six arguments but hands four of them to
 * verseimage.
 */
internal class QuoteVerseImageDestination(
    @JvmField val mainActivity: MainActivity,
    @JvmField val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.screenBackCondition = "quotesImage"
        val arguments: Bundle? = it.arguments
        // toString turns a null into the text "null", so a missing id or missing Bundle gives
        // "null", never null.
        val imagecategoryid: String = arguments?.getString("imagecategoryid").toString()
        val imagecategoryname: String = arguments?.getString("imagecategoryname").toString()
        // Unlike the two reads above, these throw if the entry has no Bundle.
        // The verse index comes from "indextext" here, where the category route reads "index".
        val thisindex: String? = arguments!!.getString("indextext")
        val booknum: String? = arguments.getString("booknum")
        val chapternum: String? = arguments.getString("chapternum")
        val thisbibleviewmodel: String? = arguments.getString("BibleViewModels")
        verseimage(mainActivity, navController, thisindex, booknum, chapternum, thisbibleviewmodel)
    }
}
