/*
 * Builds the home screen and the parts it shares with other screens. home remembers the pager and
 * list states once and passes them, by position, into HomeBoxContent; HomeLazyItemContent draws
 * the two panes from those same states. State moves through top-level Compose states (readName,
 * nextscreen, popUp_state, commonpopupvariable, the three sheet flags, bookListPopup) and through
 * activity-scoped ViewModels. verse_viewModel holds the open book and chapter, the picked book,
 * the selected verse and a pending scroll. mark_viewModel keeps bookmarks, highlights, notes and
 * read marks, keyed by book, chapter, verse and kind. A book tap sets pickedBook and nextscreen; a
 * chapter tap opens that chapter and scrolls the row to the reading pane.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.markentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.getNonScaledSp
import com.velrovan.vietnameseuniversalversion.imagechangeforAlert
import com.velrovan.vietnameseuniversalversion.imagechangeforAlertBookmark
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The names of the 66 books, in order, filled from BibleViewModel when home first shows. */
val readName = mutableStateListOf<String>()

/** True while the first pane lists the chapters of the book tapped (verse_viewModel.pickedBook). */
val nextscreen = mutableStateOf(false)

/** Height in dp of the row of highlight colours; 0 while it is closed. */
val popUp_state = mutableStateOf(0)

/** The common popup open on home: utils.closeCommonPopup, [exitPopup] for the question to close the app, or [bookmarkPopup]. */
val commonpopupvariable = mutableStateOf(utils.closeCommonPopup)
/**
 * Each dialog below is shown only while commonpopupvariable equals its constant, so these values
 * must differ from each other and from utils.closeCommonPopup.
 */
const val exitPopup = 1
const val bookmarkPopup = 2

/** The top bar's list of the books. */
val bookListPopup = MutableTransitionState(false)

/** Open the audio sheet, the verse's share sheet and the settings sheet. */
val chooseaudiotexttospeechsheet = mutableStateOf(false)
val sharebottomsheet = mutableStateOf(false)
val settingbottomsheet = mutableStateOf(false)

/**
 * The chosen string is stored as the verse's highlight value and parsed with parseColor when
 * drawn. A colour is compared to the stored value as an exact string, which is how tapping the
 * current colour clears it.
 */
private val highlightColors = listOf("#FFF176", "#A5D6A7", "#90CAF9", "#F48FB1", "#FFCC80")

/** Home's shared lambdas (the Compose compiler names its own ComposableSingletons$HomeKt); each key is its object's trace key. */
@Suppress("UNCHECKED_CAST")
object HomeSingletons {
    // Each lambda is wrapped once, when the object is first used, so every call site shares one
    // instance.
    internal val backArrow = composableLambdaInstance(823923762, false, HomeBackArrow) as @Composable () -> Unit
    // Unwrapped: Kotlin's cast checks a ComposableLambda's arity as that of its first interface, Function2.
    internal val bottomSpacer = HomeBottomSpacer as @Composable LazyItemScope.() -> Unit
    internal val placeholderImage = composableLambdaInstance(-1656679876, false, HomePlaceholderImage) as @Composable () -> Unit
    internal val readCheckMark = composableLambdaInstance(-37630637, false, HomeReadCheckMark) as @Composable () -> Unit
}

/**
 * Home: a row of two full-width panes, the books and the reading of a chapter. The arguments are
 * "null" on the bare route; else the book, chapter and verse to open (MainActivity puts a space
 * before each later slash).
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun home(mainActivity: MainActivity, navController: NavController, counter: String, chap: String, bookname: String, versecount: String) {
    // ViewModelProvider scoped to the activity returns the same instances on every recomposition
    // and to every screen that uses this activity.
    val vm = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    // readName is top-level, so it is filled only while empty. Later visits reuse it, and books
    // are looked up at book - 1 everywhere else.
    if (readName.isEmpty()) readName.addAll(vm.books.map { it.name })
    // The chapter read first, unless a book was picked on another screen (design six's home): its chapters.
    val themefiveLazyRowstate = rememberLazyListState(initialFirstVisibleItemIndex = if (nextscreen.value) 0 else 1)
    // Seeded once from the theme. The settings sheet receives this state and can change the bars'
    // colour through it.
    val theme_statusbar = remember {
        mutableStateOf(themeColor(mainActivity).toArgb())
    }
    // Keyed on the route arguments, so opening home with a different book, chapter or verse runs
    // it again.
    LaunchedEffect(counter, chap, versecount) {
        if (counter != "null") {
            // counter must parse as an Int or toInt throws. A chapter that does not parse falls
            // back to 1.
            verModel.open(counter.trim().toInt(), chap.trim().toIntOrNull() ?: 1)
            // 0 means no scroll is pending. readingPane performs the scroll once the chapter's
            // verses are loaded and then resets this to 0.
            verModel.scrollTo.value = versecount.trim().toIntOrNull() ?: 0
            // Item 1 of the row is the reading pane, so a deep link lands on the chapter itself.
            themefiveLazyRowstate.scrollToItem(1)
        }
    }
    // Back never pops home. It sets the exit question as the common popup.
    BackHandler { commonpopupvariable.value = exitPopup }
    val popupImageViewmodelObj = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
    val fonterFamily = remember {
        val stored = utils.sharedHelper.getString(mainActivity, utils.font_family)
        // A missing stored name falls back to the regular font. Any other name is looked up by
        // getIdentifier as a font resource of this package.
        mutableStateOf(FontFamily(Font(if (stored == null) R.font.regular else mainActivity.resources.getIdentifier(stored, "font", mainActivity.packageName))))
    }
    // Read during composition so that a change to theme_statusbar recomposes, and SideEffect then
    // applies the new colour to the window after each successful composition.
    val statusBarColor = theme_statusbar.value
    SideEffect { mainActivity.window.statusBarColor = statusBarColor }
    // HomeBoxContent and the button labels are invoked directly: the Compose compiler gives a
    // class that implements a composable function type no bridge for calls through the function type.
    Box(Modifier.fillMaxSize()) {
        // The arguments are positional. The four rememberLazyListState calls and the int state are
        // separate states whose roles come only from their position in HomeBoxContent's
        // parameters, so this order must match it.
        HomeBoxContent(
            themefiveLazyRowstate, mainActivity, navController, theme_statusbar,
            fonterFamily, rememberPagerState(),
            remember { mutableStateOf(Color.Gray) }, verModel, rememberLazyListState(), rememberLazyListState(),
            rememberLazyListState(), rememberLazyListState(), remember { mutableStateOf(0) }, popupImageViewmodelObj,
        )(this)
        // The sheets are drawn after the panes in the same Box, so they sit on top of them. Each
        // sheet shows while its flag is true.
        if (sharebottomsheet.value) shareSheet(mainActivity, verModel)
        if (chooseaudiotexttospeechsheet.value) audioSheet(mainActivity, verModel)
        if (settingbottomsheet.value) SettingButtonSheet(mainActivity, theme_statusbar, fonterFamily)
    }
    // verseOptions opens this dialog when a bookmark is added. Both dismissing it and OK run
    // CloseCommonPopupAction.
    if (commonpopupvariable.value == bookmarkPopup) {
        AlertDialog(
            onDismissRequest = CloseCommonPopupAction,
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The dialog places its text by the first baseline, so the text goes above the image.
                    Text(mainActivity.resources.getString(R.string.bookmark_added), color = Color.Black)
                    imagechangeforAlertBookmark(Modifier.size(200.dp), popupImageViewmodelObj, mainActivity)
                }
            },
            confirmButton = { TextButton(CloseCommonPopupAction) { Text(mainActivity.resources.getString(R.string.ok)) } },
        )
    }
    // Its background follows the theme state, so a colour change from the settings sheet applies
    // here too.
    if (commonpopupvariable.value == exitPopup) {
        AlertDialog(
            onDismissRequest = HomeEmptyAction,
            backgroundColor = Color(theme_statusbar.value),
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(mainActivity.resources.getString(R.string.exit_app), color = Color.White)
                    imagechangeforAlert(Modifier.size(200.dp), mainActivity, popupImageViewmodelObj)
                }
            },
            buttons = {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = HomeClosePopup) { HomeNoButtonContent(mainActivity)(this) }
                    // HomeCloseApp(mainActivity) is called during composition, and the value it
                    // returns becomes the button's onClick.
                    Button(HomeCloseApp(mainActivity), colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3E54AF))) {
                        HomeYesButtonContent(mainActivity)(this)
                    }
                }
            },
        )
    }
}

/** Draws the row's panes: 0 the books (or the chapters of the book tapped), 1 the chapter read. */
@OptIn(ExperimentalPagerApi::class)
internal fun HomeLazyItemContent(
    mainActivity: MainActivity, navController: NavController,
    theme_statusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState,
    themefiveLazyRowstate: LazyListState,
    themefiveLazyColumstate: LazyListState,
    insidescope: CoroutineScope,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    boxScope: BoxWithConstraintsScope,
    pagerStateforlazycolumn: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    toolbarOffsetHeightPx: MutableState<Int>,
    popupImageViewmodelObj: popupimageEntity_viewmodel,
): @Composable LazyItemScope.(Int) -> Unit {

    // Each verse option is a text button labelled from a string resource id, with its action
    // passed in.
    @Composable
    fun option(name: Int, onClick: () -> Unit) {
        TextButton(onClick) { Text(mainActivity.resources.getString(name)) }
    }

    /** Bookmark, highlight (a row of colours), note, copy, share, image and compare. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun verseOptions(marker: mark_viewModel, book: Int, chapter: Int, text: String) {
        // selected holds a verse number, where 0 means none. readingPane shows these options only
        // while it is non-zero.
        val verse = verModel.selected.value
        val clipboard = LocalClipboardManager.current
        var noteOpen by remember { mutableStateOf(false) }
        // The verse's current highlight string, or null. A colour tap compares against it to
        // toggle that colour off.
        val highlight = marker.get(book, chapter, verse, markentity.HIGHLIGHT)?.value
        Card(Modifier.fillMaxWidth(), elevation = 8.dp) {
            Column(Modifier.padding(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${readName[book - 1]} $chapter:$verse", Modifier.weight(1f), color = Color.Black, fontSize = 16.sp)
                    IconButton({ verModel.selected.value = 0 }) { Icon(Icons.Default.Close, mainActivity.resources.getString(R.string.label_Close)) }
                }
                // popUp_state is both the open flag and the row's height in dp, so a closed row
                // takes no space.
                if (popUp_state.value != 0) {
                    Row(Modifier.height(popUp_state.value.dp), verticalAlignment = Alignment.CenterVertically) {
                        highlightColors.forEach { color ->
                            Box(Modifier.padding(4.dp).size(36.dp).background(Color(android.graphics.Color.parseColor(color)), CircleShape)
                                .semantics { contentDescription = color }
                                .clickable {
                                    // Passing null removes the mark. Tapping #A5D6A7 on a verse
                                    // already highlighted #A5D6A7 clears it; any other colour
                                    // replaces it. HomePopupToggle then runs after the change.
                                    marker.set(book, chapter, verse, markentity.HIGHLIGHT, if (color == highlight) null else color)
                                    HomePopupToggle()
                                })
                        }
                    }
                }
                FlowRow {
                    option(R.string.bookmark) {
                        // A bookmark is stored as an empty string, so its presence, not its value,
                        // marks the verse. The tap toggles it, and only adding one opens the
                        // bookmark dialog.
                        val added = marker.get(book, chapter, verse, markentity.BOOKMARK) == null
                        marker.set(book, chapter, verse, markentity.BOOKMARK, if (added) "" else null)
                        if (added) commonpopupvariable.value = bookmarkPopup
                    }
                    option(R.string.highlight, HomePopupToggle)
                    option(R.string.note) { noteOpen = true }
                    // book is 1-based, hence book - 1 into readName. The copied text ends with its
                    // reference in parentheses, book name then chapter:verse.
                    option(R.string.copy) { clipboard.setText(AnnotatedString("$text (${readName[book - 1]} $chapter:$verse)")) }
                    option(R.string.share) { sharebottomsheet.value = true }
                    // The route passes a 0-based verse index, then the book, the chapter and the
                    // open version.
                    option(R.string.image) { navController.navigate("${Screen.verseimage.route}/${verse - 1}/$book/$chapter/${verModel.version.value}") }
                    option(R.string.compare) { navController.navigate(Screen.versecompare.route) }
                }
            }
        }
        if (noteOpen) {
            // remember sits inside if (noteOpen), so it is dropped when the dialog closes and each
            // opening loads the saved note again.
            var note by remember { mutableStateOf(marker.get(book, chapter, verse, markentity.NOTE)?.value ?: "") }
            AlertDialog(
                onDismissRequest = { noteOpen = false },
                title = { Text(mainActivity.resources.getString(R.string.note)) },
                text = { TextField(note, { note = it }) },
                confirmButton = {
                    TextButton({
                        // A blank note deletes the stored note instead of saving whitespace.
                        marker.set(book, chapter, verse, markentity.NOTE, note.ifBlank { null })
                        noteOpen = false
                    }) { Text(mainActivity.resources.getString(R.string.ok)) }
                },
                dismissButton = { TextButton({ noteOpen = false }) { Text(mainActivity.resources.getString(R.string.label_cancel)) } },
            )
        }
    }

    /** The chapters of the book tapped; a green check marks those read. */
    @Composable
    fun chapterList(marker: mark_viewModel) {
        // pickedBook is 1-based, as bookRow stores number + 1.
        val book = verModel.pickedBook.value
        val count = verModel.chapterCount(book)
        Column {
            Row(
                Modifier.fillMaxWidth().background(Color(theme_statusbar.value)).clickable(onClick = HomeHideNextScreen).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackIconSized()
                Text(readName[book - 1], color = Color.White, fontSize = 20.sp)
            }
            LazyColumn(state = pagerStateforlazycolumn) {
                // Five chapters per row gives (count + 4) / 5 rows. 50 chapters make 10 rows; 31
                // make 7, and the last row holds chapter 31 and four spacers.
                items((count + 4) / 5) { row ->
                    Row(Modifier.padding(horizontal = 4.dp)) {
                        for (chapter in row * 5 + 1..row * 5 + 5) {
                            if (chapter > count) {
                                // A weighted spacer keeps the cells of a short last row as wide as
                                // those of full rows.
                                Spacer(Modifier.weight(1f))
                                continue
                            }
                            Box(
                                Modifier.weight(1f).aspectRatio(1f).padding(4.dp).background(Color(0xFFE3E6F0)).clickable {
                                    // open changes the chapter first. The two launches then run in
                                    // their own coroutines, one scrolling the verse list to the
                                    // top and one moving the row to the reading pane.
                                    verModel.open(book, chapter)
                                    insidescope.launch(block = HomeScrollVersesToTop(themefiveLazyColumstate))
                                    insidescope.launch { ThemeFiveScroll(themefiveLazyRowstate) }
                                },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text("$chapter", fontSize = 18.sp, color = Color.Black)
                                // A chapter's read mark is stored at verse 0, the same key the
                                // reading pane's mark-as-read button sets and clears.
                                if (marker.get(book, chapter, 0, markentity.READ) != null) {
                                    Box(Modifier.align(Alignment.TopEnd).size(18.dp)) { HomeSingletons.readCheckMark() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The chapter read: its verses, numbered, with their marks, and the options of the verse tapped. */
    @Composable
    fun readingPane(marker: mark_viewModel) {
        val book = verModel.book.value
        val chapter = verModel.chapter.value
        val verses = verModel.chapterVerses()
        // The chapter's read mark is kept at verse 0, apart from any verse's marks.
        val read = marker.get(book, chapter, 0, markentity.READ) != null
        // Keyed on read, so the mark-as-read button turns green when the chapter is marked and
        // grey otherwise.
        LaunchedEffect(read) { markasreadcolor.value = if (read) Color(0xFF2E7D32) else Color.Gray }
        // Runs again when the target verse or the loaded verses change. A verse not in the list
        // gives -1, which coerceAtLeast turns into item 0. Resetting to 0 makes each request
        // scroll only once.
        LaunchedEffect(verModel.scrollTo.value, verses) {
            if (verModel.scrollTo.value > 0) {
                themefiveLazyColumstate.scrollToItem(verses.indexOfFirst { it.verse == verModel.scrollTo.value }.coerceAtLeast(0))
                verModel.scrollTo.value = 0
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().background(Color(theme_statusbar.value)).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tapping the chapter title scrolls the row back to item 0, the books pane.
                Row(
                    Modifier.weight(1f).clickable { insidescope.launch { themefiveLazyRowstate.animateScrollToItem(0) } }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    HomeSingletons.backArrow()
                    Text("${readName[book - 1]} $chapter", Modifier.padding(start = 8.dp), color = Color.White, fontSize = 20.sp)
                }
                topBarButton(R.string.bible_versions, { navController.navigate(Screen.bibleListScreen.route) }) {
                    Icon(Icons.Default.List, null, tint = Color.White)
                }
                topBarButton(R.string.listen, { chooseaudiotexttospeechsheet.value = true }) { PlayIcon() }
                // Toggles the chapter's read mark, storing an empty string to mark it and null to
                // clear it.
                topBarButton(R.string.mark_as_read, { marker.set(book, chapter, 0, markentity.READ, if (read) null else "") },
                    Modifier.background(markasreadcolor.value, CircleShape)) { CheckIcon() }
            }
            Box(Modifier.weight(1f)) {
                // With no verses the placeholder is drawn, and the LazyColumn still composes over
                // it in the same Box with only its bottom spacer.
                if (verses.isEmpty()) {
                    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                        HomeSingletons.placeholderImage()
                        Text(mainActivity.resources.getString(R.string.chapter_not_shipped), Modifier.padding(top = 16.dp), color = Color.Black)
                    }
                }
                LazyColumn(Modifier.fillMaxSize(), state = themefiveLazyColumstate) {
                    items(verses.size) { i ->
                        val verse = verses[i].verse
                        val highlight = marker.get(book, chapter, verse, markentity.HIGHLIGHT)
                        // A highlight value is a colour string from highlightColors and is parsed
                        // again on each draw.
                        Row(
                            Modifier.fillMaxWidth()
                                .background(if (highlight == null) Color.Transparent else Color(android.graphics.Color.parseColor(highlight.value)))
                                .clickable { verModel.selected.value = verse }.padding(horizontal = 12.dp, vertical = 6.dp),
                        ) {
                            Text("$verse. ${verses[i].text}", Modifier.weight(1f), color = if (darkmode.value) Color.White else Color.Black, fontFamily = fonterFamily.value,
                                fontSize = getNonScaledSp(utils.default_fontSize))
                            if (marker.get(book, chapter, verse, markentity.BOOKMARK) != null) {
                                Icon(Icons.Default.Star, mainActivity.resources.getString(R.string.bookmark), tint = Color(0xFFF9A825))
                            }
                            if (marker.get(book, chapter, verse, markentity.NOTE) != null) {
                                Icon(Icons.Default.Edit, mainActivity.resources.getString(R.string.note), tint = Color.Gray)
                            }
                        }
                    }
                    item(content = HomeSingletons.bottomSpacer)
                }
            }
            // Hidden while the share sheet is open. first throws when no verse matches, so
            // selected must be 0 or a verse of this chapter whenever the chapter changes.
            if (verModel.selected.value != 0 && !sharebottomsheet.value) verseOptions(marker, book, chapter, verses.first { it.verse == verModel.selected.value }.text)
            Row(Modifier.fillMaxWidth().background(Color(theme_statusbar.value)), horizontalArrangement = Arrangement.SpaceBetween) {
                topBarButton(R.string.previous_chapter, {
                    // move steps the chapter by -1 or 1 before the verse list scrolls. The two
                    // buttons use different scroll blocks.
                    verModel.move(-1)
                    insidescope.launch(block = HomeScrollVersesToTop(themefiveLazyColumstate))
                }) { BackIcon() }
                topBarButton(R.string.next_chapter, {
                    verModel.move(1)
                    insidescope.launch(block = HomeScrollNextChapterToTop(themefiveLazyColumstate))
                }) { Icon(Icons.Default.KeyboardArrowRight, null, tint = Color.White) }
            }
        }
    }

    // The returned lambda is the item content for the row. Index 1 always draws the reading pane;
    // any other index draws the books side.
    return { index ->
        val marker = ViewModelProvider(mainActivity)[mark_viewModel::class.java]
        // Every pane is exactly as wide as the BoxWithConstraints, so the row shows one pane at a
        // time and scrolling by item switches between them.
        Box(Modifier.width(boxScope.maxWidth).fillMaxHeight().background(if (darkmode.value) Color.Black else Color.White)) {
            if (index == 1) {
                readingPane(marker)
            } else if (nextscreen.value) {
                chapterList(marker)
            } else {
                HomeContent(
                    mainActivity, insidescope, theme_statusbar.value, pagerState, oldtestmentbooklazycolumn,
                    ViewModelProvider(mainActivity)[BibleViewModel::class.java], verModel, pagerStateforlazycolumn, marker,
                    newtestmentbooklazycolumn,
                )
                // The book list slides over the testament pages from the top-end corner, 104dp
                // down, following bookListPopup's target state.
                AnimatedVisibility(
                    visibleState = bookListPopup,
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = 104.dp),
                    enter = slideInHorizontally(initialOffsetX = HomeBookListEnterOffset),
                    exit = slideOutHorizontally(targetOffsetX = HomeBookListExitOffset),
                ) {
                    LazyColumn(Modifier.fillMaxHeight().width(240.dp).background(Color(0xFFE3E6F0)), state = countpopupScrollstate) {
                        items(readName.size) { number ->
                            bookRow(number, verModel, fonterFamily.value, "#E3E6F0", Color.Black, 18.sp) {
                                // bookRow has already recorded the book and opened its chapters,
                                // so this step only closes the list, in a coroutine.
                                insidescope.launch { BookListPopupOff() }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The theme colour chosen, black in dark mode. */
fun themeColor(context: android.content.Context) =
    Color(android.graphics.Color.parseColor(if (darkmode.value) "#000000" else utils.sharedHelper.getString(context, utils.theme)))

/** A top bar's icon, named for screen readers. */
@Composable
fun topBarButton(name: Int, onClick: () -> Unit, modifier: Modifier = Modifier, icon: @Composable () -> Unit) {
    // utils.activity must be set before any top-bar button composes, or !! throws. The label
    // becomes the button's content description for screen readers.
    val description = utils.activity!!.resources.getString(name)
    IconButton(onClick, modifier.semantics { contentDescription = description }, content = icon)
}

/** The books pane's top bar: the app's name, the book list, search, settings and menu, over the two testament tabs. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun theme_Four_bookShowPopup_TopAppbar(
    scope: CoroutineScope, mainActivity: MainActivity, statuebarColor: Int, pagerState: PagerState,
    bookListPopup: MutableTransitionState<Boolean>,
) {
    Column(Modifier.background(Color(statuebarColor))) {
        Row(Modifier.fillMaxWidth().height(56.dp).padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(mainActivity.resources.getString(R.string.app_name), Modifier.weight(1f), color = Color.White, fontSize = 20.sp,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The new target is the opposite of the current state, so a tap during the animation
            // reverses it.
            topBarButton(R.string.books, { bookListPopup.targetState = !bookListPopup.currentState }) { VerseIcon() }
            // navController is nullable here, and when it is null the search and menu taps do
            // nothing.
            topBarButton(R.string.search, { utils.navController?.navigate(Screen.search.route) }) { SearchIcon() }
            topBarButton(R.string.settings, { settingbottomsheet.value = true }) { SettingIcon() }
            topBarButton(R.string.menu, { utils.navController?.navigate(Screen.menu.route) }) { MoreIcon() }
        }
        // The selected tab follows the pager's current page. A tab tap animates the pager to that
        // page: 0 for the Old Testament, 1 for the New.
        TabRow(pagerState.currentPage, backgroundColor = Color(statuebarColor), contentColor = Color.White) {
            listOf(R.string.tabrow_oldtestament, R.string.tabrow_newtestament).forEachIndexed { page, name ->
                Tab(pagerState.currentPage == page, { scope.launch { pagerState.animateScrollToPage(page) } },
                    text = { Text(mainActivity.resources.getString(name)) })
            }
        }
    }
}

/** A testament's page: the Old Testament's books on the pager's first page, the New Testament's on the second. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerScope.HomePagerPage(
    page: Int, oldtestmentbooklazycolumn: LazyListState, vmodel: BibleViewModel, mainActivity: MainActivity, verModel: verse_viewModel,
    scope: CoroutineScope, pagerStateforlazycolumn: LazyListState, statuebarColor: Int, marker: mark_viewModel,
    newtestmentbooklazycolumn: LazyListState,
) {
    // Both list builders share one signature, so the function reference picks the testament by
    // page and is called with the same arguments.
    val books = if (page == 0) ::OldTestamentLazyList else ::NewTestamentLazyList
    // Each testament has its own list state, so its scroll position survives moving between the
    // pages.
    LazyColumn(
        Modifier.fillMaxSize(), if (page == 0) oldtestmentbooklazycolumn else newtestmentbooklazycolumn,
        content = books(mainActivity, scope, pagerStateforlazycolumn, verModel, marker, FontFamily(Font(R.font.regular)),
            if (darkmode.value) "#000000" else "#FFFFFF", if (darkmode.value) Color.White else Color.Black, getNonScaledSp(18)),
    )
}

/** A book's row: a tap lists its chapters, from the top. */
@Composable
fun oldTestamentbooks(
    number: Int, mainActivity: MainActivity, scope: CoroutineScope, pagerStateforlazycolumn: LazyListState, verModel: verse_viewModel,
    marker: mark_viewModel, fontfamily: FontFamily, background_color_object: String, modeColor: Color, bookfontsize: TextUnit,
) = bookRow(number, verModel, fontfamily, background_color_object, modeColor, bookfontsize) {
    // After bookRow records the book, the chapter grid's list scrolls to the top, so a new book
    // opens on its first row of chapters.
    scope.launch(block = HomeScrollChaptersToTop(pagerStateforlazycolumn))
}

/**
 * Draws exactly the same row as oldTestamentbooks. number indexes readName directly, so it must be
 * the book's index across all 66 books, not within its testament.
 */
@Composable
fun NewTestamentbooks(
    number: Int, mainActivity: MainActivity, scope: CoroutineScope, pagerStateforlazycolumn: LazyListState, verModel: verse_viewModel,
    marker: mark_viewModel, fontfamily: FontFamily, background_color_object: String, modeColor: Color, bookfontsize: TextUnit,
) = oldTestamentbooks(number, mainActivity, scope, pagerStateforlazycolumn, verModel, marker, fontfamily, background_color_object, modeColor, bookfontsize)

/**
 * number is a 0-based index into readName. A tap stores number + 1 as pickedBook, matching the
 * book - 1 lookups elsewhere.
 */
@Composable
private fun bookRow(number: Int, verModel: verse_viewModel, fontfamily: FontFamily, background: String, modeColor: Color, fontSize: TextUnit, then: () -> Unit) {
    Text(
        readName[number],
        Modifier.fillMaxWidth().background(Color(android.graphics.Color.parseColor(background))).clickable {
            verModel.pickedBook.value = number + 1
            // Setting nextscreen after pickedBook makes the first pane show this book's chapters.
            // then() runs last, for each caller's own extra step.
            nextscreen.value = true
            then()
        }.padding(16.dp),
        color = modeColor, fontFamily = fontfamily, fontSize = fontSize,
    )
    Divider()
}
