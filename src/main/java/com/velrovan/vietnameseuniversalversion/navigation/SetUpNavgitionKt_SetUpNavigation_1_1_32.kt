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
internal class SetUpNavgitionKt_SetUpNavigation_1_1_32(
    @JvmField val `$mainActivity`: MainActivity,
    @JvmField val `$navController`: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.screenBackCondition = "quotesImage"
        val arguments: Bundle? = it.arguments
        // valueOf turns a null into the text "null", so a missing id or missing Bundle gives
        // "null", never null.
        val imagecategoryid: String = java.lang.String.valueOf(arguments?.getString("imagecategoryid"))
        val arguments1: Bundle? = it.arguments
        val imagecategoryname: String = java.lang.String.valueOf(arguments1?.getString("imagecategoryname"))
        // Unlike the two reads above, these throw if the entry has no Bundle.
        val arguments2: Bundle = it.arguments!!
        // The verse index comes from "indextext" here, where the category route reads "index".
        val thisindex: String? = arguments2.getString("indextext")
        val arguments3: Bundle = it.arguments!!
        val booknum: String? = arguments3.getString("booknum")
        val arguments4: Bundle = it.arguments!!
        val chapternum: String? = arguments4.getString("chapternum")
        val arguments5: Bundle = it.arguments!!
        val thisbibleviewmodel: String? = arguments5.getString("BibleViewModels")
        verseimage(`$mainActivity`, `$navController`, thisindex, booknum, chapternum, thisbibleviewmodel)
    }
}
