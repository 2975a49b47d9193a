package com.velrovan.vietnameseuniversalversion.view.TextQuotes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import com.velrovan.vietnameseuniversalversion.view.image.served
import com.velrovan.vietnameseuniversalversion.view.verseeditor.editor
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Whether the text editor's text was begun; its entry clears this, so that each visit begins an empty text. */
var textBegun = false

/** The user's own text over a plain background, with the editor's controls, Save and Share. */
@Composable
fun texteditor(mainActivity: MainActivity, navController: NavHostController) {
    val viewmodel = mainActivity.getViewModel<EditImageViewModel>()
    if (!textBegun) {
        textBegun = true
        viewmodel.text.value = ""
    }
    editor(mainActivity, navController, stringResource(R.string.write_text), viewmodel, null, true)
}

/** A quote image (its index in its category) with an editable text over it, Save and Share. */
@Composable
fun textquoteseditor(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String, thisindextext: String) {
    val viewmodel = mainActivity.getViewModel<EditImageViewModel>()
    LaunchedEffect(imagecategoryid, thisindextext) { viewmodel.text.value = "" }
    val image = served(imagecategoryid) { images(imagecategoryid) }.getOrNull(thisindextext.toInt())?.image
    editor(mainActivity, navController, imagecategoryname, viewmodel, image, true)
}
