/*
 * Builds two screens on activity-scoped view models: a library of marks and the verse of the day.
 * myLibrary filters the marks of mark_viewModel by the chosen tab's type and joins each with a
 * book name from BibleViewModel and a verse text from verse_viewModel. Deleting or editing a mark
 * sets local state that opens a dialog, and both dialogs write back through marker.set.
 * daily_verse calls verseoftheday before it reads the stored text and reference from shared
 * preferences. Both screens hand a verse to openVerse to show home at it.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.markentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.dailyversePopupImage
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel

/** My library: the bookmarks, highlights and notes made on home, a tab each; a tap opens home at the verse. */
@Composable
fun myLibrary(mainActivity: MainActivity, navController: NavHostController) {
    // ViewModelProvider on the activity returns the instances other screens of this activity get,
    // so marks made on home show up here without reloading.
    val marker = ViewModelProvider(mainActivity)[mark_viewModel::class.java]
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val books = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    // Each tab is its mark type, label and delete-icon content; the tab index picks a triple, so
    // this order is the order of the tabs.
    val tabs = listOf(
        Triple(markentity.BOOKMARK, R.string.bookmark, LibraryBookmarkDeleteIcon),
        Triple(markentity.HIGHLIGHT, R.string.highlight, LibraryHighlightDeleteIcon),
        Triple(markentity.NOTE, R.string.note, LibraryNoteDeleteIcon),
    )
    // rememberSaveable keeps the chosen tab across activity recreation, while the two dialog
    // states below use plain remember and are lost then.
    var tab by rememberSaveable { mutableStateOf(0) }
    // Null means no dialog; a mark here opens the matching dialog below.
    var deleting by remember { mutableStateOf<markentity?>(null) }
    var editing by remember { mutableStateOf<markentity?>(null) }
    // Read once here for the content description of every delete button.
    val delete = mainActivity.resources.getString(R.string.remove)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(R.string.my_library), { navController.popBackStack() })
        TabRow(tab, backgroundColor = themeColor(mainActivity), contentColor = Color.White) {
            // Only the type and label are destructured; takeIf gives null for every tab but
            // bookmarks, so only that tab shows an icon.
            tabs.forEachIndexed { i, (type, name) ->
                Tab(tab == i, { tab = i }, text = { Text(mainActivity.resources.getString(name)) },
                    icon = LibraryBookmarkTabIcon.takeIf { type == markentity.BOOKMARK })
            }
        }
        LazyColumn {
            // Filtered again on each recomposition, e.g. with tab 2 only NOTE marks are listed.
            items(marker.marks.value.filter { it.type == tabs[tab].first }) { mark ->
                val reference = "${books.getBookname(mark.book)} ${mark.chapter}:${mark.verse}"
                Row(Modifier.fillMaxWidth().clickable {
                    // A note opens its editor instead of navigating; bookmarks and highlights open
                    // home at the verse.
                    if (mark.type == markentity.NOTE) editing = mark
                    else openVerse(mainActivity, navController, mark.book, mark.chapter, mark.verse)
                }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (mark.type == markentity.BOOKMARK) LibraryBookmarkRowIcon()
                    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                        Text(reference, color = Color.Black, fontWeight = FontWeight.Bold)
                        // Searches every verse of the current version for this row; a verse
                        // missing from that version shows empty text.
                        Text(verModel.versesOf(verModel.version.value).firstOrNull { it.book == mark.book && it.chapter == mark.chapter && it.verse == mark.verse }?.text.orEmpty(),
                            color = Color.Black)
                        if (mark.type == markentity.NOTE) Text(mark.value, color = Color.DarkGray)
                    }
                    // The delete icon comes from the current tab's triple.
                    IconButton({ deleting = mark }, Modifier.semantics { contentDescription = delete }, content = tabs[tab].third)
                }
                Divider()
            }
        }
    }
    // Shown only while a mark is waiting to be deleted.
    deleting?.let { mark ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = LibraryDeleteDialogTitle,
            text = { Text(mainActivity.resources.getString(R.string.delete_mark)) },
            confirmButton = {
                TextButton({
                    // Sets a null value for this verse and type, then clears deleting so the
                    // dialog closes.
                    marker.set(mark.book, mark.chapter, mark.verse, mark.type, null)
                    deleting = null
                }, content = LibraryDeleteButtonText)
            },
            dismissButton = { TextButton({ deleting = null }, content = LibraryCancelButtonText) },
        )
    }
    editing?.let { mark ->
        var note by remember { mutableStateOf(mark.value) }
        AlertDialog(
            onDismissRequest = { editing = null },
            text = { TextField(note, { note = it }) },
            confirmButton = {
                Button({
                    // Blank text is saved as null, e.g. "  " becomes null, the same value the
                    // delete dialog sets.
                    marker.set(mark.book, mark.chapter, mark.verse, markentity.NOTE, note.ifBlank { null })
                    editing = null
                }, content = LibraryNoteOkButtonText)
            },
        )
    }
}

/** The verse of the day with its popup image; Read opens home at it, Share sends it. */
@Composable
fun daily_verse(mainActivity: MainActivity, navController: NavHostController) {
    // Runs first because the two reads below use !! and throw if no verse of the day has been
    // stored.
    verseoftheday(mainActivity)
    val text = utils.sharedHelper.getString(mainActivity, utils.verse_of_the_day)!!
    // The reference is split on colons, e.g. "43:3:16" gives book 43, chapter 3, verse 16;
    // destructuring needs at least three parts.
    val (book, chapter, verse) = utils.sharedHelper.getString(mainActivity, utils.verse_of_the_day_reference)!!.split(":")
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(R.string.daily_verse), { navController.popBackStack() })
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The popup image's view model is also taken from the activity.
            dailyversePopupImage(mainActivity, Modifier.size(200.dp), ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java])
            Text(text, Modifier.padding(vertical = 16.dp), color = Color.Black)
            Row {
                // The reference parts are turned into numbers only on tap, so a non-numeric part
                // throws then, not while drawing.
                Button({ openVerse(mainActivity, navController, book.toInt(), chapter.toInt(), verse.toInt()) }) {
                    Text(mainActivity.resources.getString(R.string.read))
                }
                Button({ shareText(mainActivity, text) }, Modifier.padding(start = 16.dp)) { Text(mainActivity.resources.getString(R.string.share)) }
            }
        }
    }
}
