/*
 * Draws the image editor screen from a back stack entry. Its invoke sets a back-condition label in
 * shared utils state, reads five string arguments from the entry's Bundle, and passes them with
 * the held view model to Imageedit.
 */
package com.velrovan.vietnameseuniversalversion.navigation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.verseeditor.Imageedit

internal class ImageEditDestination(
    @JvmField val navController: NavHostController,
    @JvmField val mainActivity: MainActivity,
    @JvmField val viewmodel: EditImageViewModel,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        utils.screenBackCondition = "Imageeditor"
        // Throws if the entry has no Bundle; missing keys give null.
        val arguments: Bundle = it.arguments!!
        // Each getString gives null for a key the route did not supply, and that null goes on to
        // Imageedit unchanged.
        val thisindex: String? = arguments.getString("index")
        val thisindextext: String? = arguments.getString("indextext")
        val thisbooknum: String? = arguments.getString("booknum")
        val thischapternum: String? = arguments.getString("chapternum")
        // BibleViewModels arrives here only as a string; the EditImageViewModel object passed on
        // is the constructor field.
        val thisbibleviewmodel: String? = arguments.getString("BibleViewModels")
        Imageedit(
            navController,
            mainActivity,
            thisindex,
            thisindextext,
            viewmodel,
            thisbooknum,
            thischapternum,
            thisbibleviewmodel
        )
    }
}
