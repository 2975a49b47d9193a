/*
 * Verse tools used around home: a verse search with recent searches, share and audio sheets, a
 * shared title bar, the version list and design six's book list. Search fills the global
 * searchResults, and each result row reads its verse from that list by index, so the rows and the
 * list must come from the same search. Recent searches live in the global recentSearches and are
 * saved as a JSON array through SharedHelper whenever a new one is added. The sheets sit in home's
 * Box and close by clearing sharebottomsheet or through ChooseAudioSheetOff. The speech engine is
 * kept in texttospeechMainViewmodel so that it outlives the sheet.
 */
package com.velrovan.vietnameseuniversalversion.view

import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.BibleVerse
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The verses found by the last search. */
val searchResults = mutableStateListOf<BibleVerse>()

/** Search: a field, the recent searches under it while it is empty, else the verses found in the version read. */
@Composable
fun theme_Five_search(mainActivity: MainActivity, navController: NavHostController) {
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val keyboardController = LocalSoftwareKeyboardController.current
    var query by remember { mutableStateOf("") }
    var searched by remember { mutableStateOf(false) }
    // Remembered, so the same Ref reaches every result row across recompositions.
    val colorsList = remember {
        Ref.ObjectRef<List<Color>>().apply { element = listOf(0xFFFFF3E0, 0xFFE8F5E9, 0xFFE3F2FD, 0xFFFCE4EC, 0xFFF3E5F5, 0xFFFFFDE7).map(::Color) }
    }

    fun search(words: String) {
        // Blank words leave the results and the recent searches as they are.
        if (words.isBlank()) return
        // A tap on a recent search also goes through here, so the field shows the words searched.
        query = words
        keyboardController?.hide()
        // The old results are dropped before the new ones are added.
        searchResults.clear()
        searchResults.addAll(verModel.search(words))
        // Typing sets searched back to false, so results show only for the words last searched.
        searched = true
        // Only new words are added, at the front; a repeated search keeps its place. The whole
        // list is saved as a JSON array, the form SharedHelper.getList reads, and the flag marks
        // it as stored.
        if (words !in recentSearches) {
            recentSearches.add(0, words)
            utils.sharedHelper.putString(mainActivity, utils.recentsearchListKey, Gson().toJson(recentSearches.toList()))
            utils.sharedHelper.putBoolean(mainActivity, utils.recentsearchListKey_is_available, true)
        }
    }

    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().background(themeColor(mainActivity)).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ navController.popBackStack() }) { BackIconSized() }
            TextField(
                query, { query = it; searched = false }, Modifier.weight(1f), singleLine = true,
                placeholder = { Text(mainActivity.resources.getString(R.string.search_hint)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search(query) }),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White),
            )
            val description = mainActivity.resources.getString(R.string.search)
            // Both this button and the keyboard's Search action call search with the current field
            // text.
            IconButton({ search(query) }, Modifier.semantics { contentDescription = description }) { SearchIcon() }
        }
        val fonterFamily = FontFamily(Font(R.font.regular))
        LazyColumn {
            // An empty field lists the recent searches; any other text shows results only after a
            // search.
            if (query.isEmpty()) {
                item { Text(mainActivity.resources.getString(R.string.recent_searches), Modifier.padding(16.dp), fontWeight = FontWeight.Bold) }
                items(recentSearches.toList()) {
                    Text(it, Modifier.fillMaxWidth().clickable { search(it) }.padding(16.dp), color = Color.Black)
                    Divider()
                }
            } else if (searched) {
                // Shown when the last search found nothing.
                if (searchResults.isEmpty()) item { Text(mainActivity.resources.getString(R.string.no_results), Modifier.padding(16.dp)) }
                items(searchResults.size) {
                    // ThemeFivePagerItemContent builds the row for result index it, and the
                    // returned lambda runs with this item scope.
                    ThemeFivePagerItemContent(mainActivity, colorsList, fonterFamily, 0, keyboardController, navController)(this, it)
                }
            }
        }
    }
}

/** Opens home at a verse. */
fun openVerse(mainActivity: MainActivity, navController: NavHostController, book: Int, chapter: Int, verse: Int) {
    // The book's name goes into the route with the numbers: book 43, chapter 3, verse 16 gives
    // home's route followed by /43/3/<name>/16.
    val name = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(book)
    navController.navigate("${Screen.home.route}/$book/$chapter/$name/$verse")
}

/** Sends a text through Android's share chooser. */
fun shareText(mainActivity: MainActivity, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The chooser is titled with the share string.
    mainActivity.startActivity(Intent.createChooser(send, mainActivity.resources.getString(R.string.share)))
}

/** A verse found: its reference and text; a tap opens home at it. */
@Composable
fun ThemeFivePagerCardContent(
    count: Int, mainActivity: MainActivity, fonterFamily: FontFamily, changed: Int,
    keyboardController: SoftwareKeyboardController?, navController: NavHostController,
) {
    // count indexes the global searchResults, so it must be below that list's size when this
    // composes.
    val verse = searchResults[count]
    val name = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(verse.book)
    Column(Modifier.fillMaxWidth().clickable {
        // The keyboard is hidden before leaving for home.
        keyboardController?.hide()
        openVerse(mainActivity, navController, verse.book, verse.chapter, verse.verse)
    }.padding(12.dp)) {
        Text("$name ${verse.chapter}:${verse.verse}", color = Color.Black, fontWeight = FontWeight.Bold)
        // default_fontSize is a state, so a size change recomposes this text.
        Text(verse.text, color = Color.Black, fontFamily = fonterFamily, fontSize = getNonScaledSp(utils.default_fontSize))
    }
}

/** A sheet over the bottom of home, closed by its close icon or back. */
@Composable
private fun BoxScope.sheet(mainActivity: MainActivity, title: String, onClose: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // While the sheet is composed, system back closes it instead of leaving home.
    BackHandler(onBack = onClose)
    // Aligned to the bottom of the enclosing Box, over its content.
    Card(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), elevation = 16.dp) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                IconButton(onClose) { Icon(Icons.Default.Close, mainActivity.resources.getString(R.string.label_Close)) }
            }
            content()
        }
    }
}

/** The share sheet of the verse tapped: the verse and its reference, ← and → to the previous and next verse, Share. */
@Composable
fun BoxScope.shareSheet(mainActivity: MainActivity, verModel: verse_viewModel) {
    val verses = verModel.chapterVerses()
    // Starts at the selected verse, or at the chapter's first verse when that verse is not found
    // (-1 coerced to 0). The arrows then move index without changing verModel.selected.
    var index by remember { mutableStateOf(verses.indexOfFirst { it.verse == verModel.selected.value }.coerceAtLeast(0)) }
    val verse = verses[index]
    val reference = "${ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(verse.book)} ${verse.chapter}:${verse.verse}"
    // The shared text is the verse with its reference in brackets.
    val text = "${verse.text} ($reference)"
    val previous = mainActivity.resources.getString(R.string.previous_verse)
    val next = mainActivity.resources.getString(R.string.next_verse)
    // Closing clears the global sharebottomsheet.
    sheet(mainActivity, reference, { sharebottomsheet.value = false }) {
        Text(verse.text, color = Color.Black)
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            // Each arrow stops at its end of the chapter, so index stays within 0..lastIndex.
            TextButton({ if (index > 0) index-- }, Modifier.semantics { contentDescription = previous }, content = ShareBottomSheetSingletons.previousIcon)
            Button({ shareText(mainActivity, text) }) { Text(mainActivity.resources.getString(R.string.share)) }
            TextButton({ if (index < verses.lastIndex) index++ }, Modifier.semantics { contentDescription = next }, content = ShareBottomSheetSingletons.nextIcon)
        }
    }
}

/** The audio sheet: Play reads the chapter open aloud in its version's language, Stop stops it. */
@Composable
fun BoxScope.audioSheet(mainActivity: MainActivity, verModel: verse_viewModel) {
    val speech = ViewModelProvider(mainActivity)[texttospeechMainViewmodel::class.java]
    // An engine already stored in the view model is reused. A new one is stored there, so the view
    // model's onCleared shuts it down.
    val engine = remember { speech.getTextToSpeech() ?: TextToSpeech(mainActivity.applicationContext) {}.also(speech::setTextToSpeech) }
    val scope = rememberCoroutineScope()
    val name = ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(verModel.book.value)
    // Closing launches a coroutine that calls ChooseAudioSheetOff.
    sheet(mainActivity, "${mainActivity.resources.getString(R.string.listen)}: $name ${verModel.chapter.value}", { scope.launch { ChooseAudioSheetOff() } }) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly) {
            Button({
                // version is 1-based, as bibleListScreen's choose(i + 1) sets it, so version 1
                // reads the language of versions[0].
                engine.language = Locale.forLanguageTag(verModel.versions[verModel.version.value - 1].language)
                // The first verse flushes the queue and the rest queue after it, so pressing Play
                // again restarts from the first verse; each utterance is tagged with its verse
                // number.
                verModel.chapterVerses().forEachIndexed { i, verse ->
                    engine.speak(verse.text, if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "${verse.verse}")
                }
            }) { Text(mainActivity.resources.getString(R.string.play)) }
            // Stops the speech and drops whatever is queued.
            Button({ engine.stop() }) { Text(mainActivity.resources.getString(R.string.stop)) }
        }
    }
}

/** A screen's top bar: back, its title and its actions. */
@Composable
fun titleBar(mainActivity: MainActivity, title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    Row(Modifier.fillMaxWidth().background(themeColor(mainActivity)).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { BackIconSized() }
        // weight(1f) gives the title the width that is left, which pushes actions to the end.
        Text(title, Modifier.weight(1f), color = Color.White, fontSize = 20.sp)
        actions()
    }
}

/** The versions that ship; the one chosen becomes home's reading version. */
@Composable
fun bibleListScreen(mainActivity: MainActivity, navController: NavHostController) {
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(R.string.bible_versions), { navController.popBackStack() })
        verModel.versions.forEachIndexed { i, version ->
            Row(Modifier.fillMaxWidth().clickable {
                // Versions are numbered from 1, so list position i is version i + 1.
                verModel.choose(i + 1)
                navController.popBackStack()
            }.padding(16.dp)) {
                Text(version.name, Modifier.weight(1f), color = Color.Black)
                // The check marks the version being read.
                if (verModel.version.value == i + 1) Icon(Icons.Default.Check, null, tint = themeColor(mainActivity))
            }
            Divider()
        }
    }
}

/** Design six's home: the 66 books in one list; a tap opens home at that book's chapters. */
@Composable
fun themesixhomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The book names are filled in once, while the list is empty.
    if (readName.isEmpty()) readName.addAll(ViewModelProvider(mainActivity)[BibleViewModel::class.java].books.map { it.name })
    // 1 while this screen is shown; the finally below sets it back to 0.
    utils.designSixOldTestamentIsEnable = 1
    LaunchedEffect(Unit) {
        try {
            // Cleared first so that a true left over from before does not navigate at once.
            nextscreen.value = false
            // Suspends until nextscreen becomes true, then goes to home.
            snapshotFlow { nextscreen.value }.first { it }
            navController.navigate(Screen.home.route)
        } finally {
            // Runs when the effect ends or is cancelled because this screen left composition.
            utils.designSixOldTestamentIsEnable = 0
        }
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(R.string.app_name), { navController.popBackStack() })
        // The rows come from OldTestamentLazyList with a white background string, black text and
        // 18 non-scaled sp.
        LazyColumn(
            content = OldTestamentLazyList(
                mainActivity, rememberCoroutineScope(), rememberLazyListState(), ViewModelProvider(mainActivity)[verse_viewModel::class.java],
                ViewModelProvider(mainActivity)[mark_viewModel::class.java], FontFamily(Font(R.font.regular)), "#FFFFFF", Color.Black,
                getNonScaledSp(18),
            ),
        )
    }
}
