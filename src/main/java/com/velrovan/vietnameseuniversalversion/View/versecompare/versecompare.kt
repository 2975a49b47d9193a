/*
 * Looks up the book, chapter and selected verse held by the shared verse view model and titles the
 * screen with the book's name and that reference. Below the title it lists every version's name
 * with that verse's text in the version. Both view models come from ViewModelProvider on the
 * activity, so they are the instances the activity's other screens use, and the values they hold
 * at composition decide what is shown.
 */
package com.velrovan.vietnameseuniversalversion.view.versecompare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.view.themeColor
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

/** The verse chosen on home, in each version that ships, under its reference. */
@Composable
fun versecompare(mainActivity: MainActivity, navController: NavHostController) {
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val (book, chapter, verse) = Triple(verModel.book.value, verModel.chapter.value, verModel.selected.value)
    val name = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(book)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, "$name $chapter:$verse", { navController.popBackStack() })
        verModel.versions.forEachIndexed { i, version ->
            Column(Modifier.padding(16.dp)) {
                Text(version.name, color = themeColor(mainActivity), fontWeight = FontWeight.Bold)
                // Versions are numbered from 1 for versesOf, so list index 0 asks for version 1. A
                // version without this verse still shows its name and divider over an empty line.
                Text(verModel.versesOf(i + 1).firstOrNull { it.book == book && it.chapter == chapter && it.verse == verse }?.text.orEmpty(), color = Color.Black)
            }
            Divider()
        }
    }
}
