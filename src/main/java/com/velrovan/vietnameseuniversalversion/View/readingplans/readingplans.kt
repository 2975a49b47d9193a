/*
 * Reading plan screens: home, all plans, plans by category, search, a plan's description with its
 * days, one day's passages, active plans and completed plans. The screens pass the chosen plan to
 * each other through the globals of readingPlanSelection.kt. open or a category tap writes them
 * just before navigate, and the next screen reads them when it composes. Progress is kept in
 * readingplandao: starting a plan stores it with today() as its start day, completeDay stores each
 * day marked read, and the day a plan is at is worked out from its start day on every read. Most
 * screens share planScreen's title bar and list.
 */
package com.velrovan.vietnameseuniversalversion.view.readingplans

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.readingplandao
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.readingplandayentity
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.readingplanentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.model.readingplan
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.readingplanOneDayCompleted
import com.velrovan.vietnameseuniversalversion.view.BackIconSized
import com.velrovan.vietnameseuniversalversion.view.SearchIcon
import com.velrovan.vietnameseuniversalversion.view.image.served
import com.velrovan.vietnameseuniversalversion.view.themeColor
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.topBarButton
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import java.util.TimeZone

/** The completed plans' back arrow, as the other plan lists draw it. */
internal val CompletedPlansBackIcon: @Composable () -> Unit = { BackIconSized() }

/** Shown while no plan is completed. */
internal val CompletedPlansEmptyText: @Composable () -> Unit = {
    Text(stringResource(R.string.no_completed_plans), Modifier.padding(16.dp), color = Color.Black)
}

/**
 * Every screen gets the plan records through this DAO of the application's database, looked up
 * through the application object on each call.
 */
private fun plans(mainActivity: MainActivity) = (mainActivity.application as BibleApplication).database.readingplandao()

/** Today as a count of days, in the device's time zone. */
fun today(): Long = System.currentTimeMillis().let { (it + TimeZone.getDefault().getOffset(it)) / 86_400_000 }

/** The day a started plan is at: its first day is the day it was started. */
private fun readingplanentity.day() = (today() - start + 1).toInt().coerceIn(1, plan.days)

/** The plan shown by the description, as readingPlanSelection.kt holds it. */
private fun selected() = readingplan(planId, planName, planImage, planDesc, plandayCount.toInt(), planPublisherName, planSiteLink, categoryId, category_name)

/** Makes plan the one the description shows, at day, and opens it. */
private fun open(navController: NavHostController, plan: readingplan, day: Int = 0) {
    // All the globals that readingplandesc and versedisplay read are written before navigate, so
    // the description composes with this plan and not the one opened before.
    planId = plan.id
    planName = plan.name
    planImage = plan.image
    planDesc = plan.description
    plandayCount = plan.days.toString()
    planPublisherName = plan.publisher
    planSiteLink = plan.site_link
    categoryId = plan.category_id
    category_name = plan.category_name
    // 0 is the default for catalogue rows; it tints no day row and stops readingplandesc from
    // scrolling, since it scrolls only while currentday > 0. An active plan passes its day()
    // instead, e.g. 3 for a plan started two days ago.
    currentday = day
    navController.navigate(Screen.readingplansdesc.route)
}

/** Records day of plan as read, once; the plan is completed when all its days are. Returns whether it is. */
private fun completeDay(dao: readingplandao, plan: readingplanentity, day: Int): Boolean {
    // Marks the day read under the plan's id; the count below decides completion, so it matters
    // only how many days are done, not which.
    dao.complete(readingplandayentity(plan.plan.id, day))
    // Example: a 30-day plan turns completed on the call where daysDone returns 30 or more
    // entries.
    val completed = dao.daysDone(plan.plan.id).size >= plan.plan.days
    // The stored plan is written again with completed set; the return value is what versedisplay's
    // dialog uses to add the plan-completed line.
    if (completed) dao.insert(plan.copy(completed = true))
    return completed
}

/** A passage "book:chapter[:first-last]" as its book's name and the rest, as "Giăng 3:16-17". */
private fun reference(books: BibleViewModel, passage: String) = books.getBookname(passage.substringBefore(":").toInt()) + " " + passage.substringAfter(":")

/** The plans whose name holds the words; none for no words. */
private fun matching(plans: List<readingplan>, words: String) = if (words.isBlank()) emptyList() else plans.filter { it.name.contains(words.trim(), true) }

/**
 * One placeholder painter serves for loading, error and a null model, so a plan without a usable
 * image still shows the app's picture.
 */
@Composable
private fun planImage(image: String, modifier: Modifier) {
    val placeholder = painterResource(R.drawable.placeholder_reading_plan)
    // Crop scales the image to fill the given size and cuts off what overflows, so every picture
    // fills the same 56.dp square or 160.dp banner.
    AsyncImage(image, null, modifier, placeholder = placeholder, error = placeholder, fallback = placeholder, contentScale = ContentScale.Crop)
}

/** An image (or the placeholder), a name and a line under it; a tap opens. */
@Composable
private fun planRow(image: String, name: String, line: String?, open: () -> Unit, action: @Composable RowScope.() -> Unit = {}) {
    // clickable comes before padding, so the 8.dp padded border is part of the tap target.
    Row(Modifier.fillMaxWidth().clickable(onClick = open).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        planImage(image, Modifier.size(56.dp))
        // weight(1f) takes the width left after the image, which pushes action to the row's end.
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(name, color = Color.Black, fontWeight = FontWeight.Bold)
            // Category rows pass null and get no second line.
            line?.let { Text(it, color = Color.DarkGray) }
        }
        // Empty by default; completedPlans puts its delete button here.
        action()
    }
}

/**
 * Catalogue row: the line under the name is the day count, and a tap opens the plan at day 0.
 */
@Composable
private fun planRow(navController: NavHostController, plan: readingplan) =
    planRow(plan.image, plan.name, stringResource(R.string.plan_days, plan.days), { open(navController, plan) })

/** A titled list; the search icon opens the search. */
@Composable
private fun planScreen(mainActivity: MainActivity, navController: NavHostController, title: String, onBack: () -> Unit = { navController.popBackStack() }, search: Boolean = true, content: LazyListScope.() -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, title, onBack) {
            // search is false on the search, active and completed screens, so those screens show
            // no search icon.
            if (search) topBarButton(R.string.search, { navController.navigate(Screen.readingplansearchScreen.route) }) { SearchIcon() }
        }
        // weight(1f) gives the list all the height under the title bar.
        LazyColumn(Modifier.weight(1f), content = content)
    }
}

@Composable
private fun heading(text: String, open: (() -> Unit)? = null) {
    // clickable(open != null) enables taps only for headings that have a target; Categories has
    // none, so it is a plain label.
    Text(text, Modifier.fillMaxWidth().clickable(open != null) { open?.invoke() }.padding(12.dp), themeColor(LocalContext.current), fontWeight = FontWeight.Bold)
}

/** My plans, the categories, and the ways to all plans and the completed ones. */
@Composable
fun readingplanshome(mainActivity: MainActivity, navController: NavHostController) {
    // remember reads the started plans once each time this screen enters composition, so
    // recompositions do not query again. A change shows only after the screen is left and entered
    // again.
    val active = remember { plans(mainActivity).plans(false) }
    val categories = served(Unit) { planCategories() }
    planScreen(mainActivity, navController, stringResource(R.string.reading_plans)) {
        item { heading(stringResource(R.string.active_plans)) { navController.navigate(Screen.activePlanScreen.route) } }
        // Each started plan appears at its day and opens at that day, see activeRow.
        items(active) { activeRow(navController, it) }
        item { heading(stringResource(R.string.categories)) }
        items(categories) {
            planRow(it.image, it.name.orEmpty(), null, {
                // The category is passed on through the globals. They are set before navigate
                // because plansbycategory reads them when it composes.
                categoryId = it.id
                category_name = it.name.orEmpty()
                navController.navigate(Screen.plansbycategory.route)
            })
        }
        item { heading(stringResource(R.string.all_plans)) { navController.navigate(Screen.overAllreadingPlans.route) } }
        item { heading(stringResource(R.string.completed_plans)) { navController.navigate(Screen.completedPlans.route) } }
    }
}

/**
 * The progress line and the day opened both come from day(). With start 19000 and today() 19002 it
 * is 19002 − 19000 + 1 = 3, held between 1 and the plan's day count, so a plan left unread past
 * its length shows its last day. today() adds the device's UTC offset before dividing by a day's
 * milliseconds, so the count turns over at local midnight.
 */
@Composable
private fun activeRow(navController: NavHostController, plan: readingplanentity) =
    planRow(plan.plan.image, plan.plan.name, stringResource(R.string.plan_progress, plan.day(), plan.plan.days), { open(navController, plan.plan, plan.day()) })

@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController) {
    val all = served(Unit) { plans() }
    planScreen(mainActivity, navController, stringResource(R.string.all_plans)) {
        item(content = OverAllreadingPlansTopSpacer)
        items(all) {
            planRow(navController, it)
            // Each row's spacer sits in the same item as the row, so the gap scrolls with it.
            OverAllreadingPlansRowSpacer()
        }
        item(content = OverAllreadingPlansBottomSpacer)
    }
}

/** The plans of the category chosen (categoryId, category_name). */
@Composable
fun plansbycategory(mainActivity: MainActivity, navController: NavHostController) {
    // categoryId, set by home's category tap, is both the served key and the query argument.
    val plans = served(categoryId) { plans(categoryId) }
    // The title is the category name stored together with the id.
    planScreen(mainActivity, navController, category_name) {
        items(plans) { planRow(navController, it) }
        item(content = PlansbycategoryBottomSpacer)
    }
}

/** Back goes to the screen the search was opened from. */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    val all = served(Unit) { plans() }
    // rememberSaveable keeps the typed words across configuration changes such as rotation.
    var words by rememberSaveable { mutableStateOf("") }
    // popBackStack(route, false) returns to the screen whose route
    // utils.readingplan_search_screen_backHandler holds and keeps that screen. When the route is
    // not on the stack it returns false, and one plain pop is done instead.
    val back: () -> Unit = { if (!navController.popBackStack(utils.readingplan_search_screen_backHandler, false)) navController.popBackStack() }
    // System back takes the same path as the title bar's arrow.
    BackHandler(onBack = back)
    planScreen(mainActivity, navController, stringResource(R.string.search), back, false) {
        item { TextField(words, { words = it }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.search_hint)) }) }
        // matching gives no rows while the words are blank. Otherwise it keeps the plans whose
        // names hold the trimmed words in any letter case, e.g. " love " finds "Love Languages".
        items(matching(all, words)) { planRow(navController, it) }
    }
}

/** The plan chosen; once started, its days, each marked when read, the list at currentday. Back goes to the list it came from. */
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {
    val dao = plans(mainActivity)
    val books = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    // Holds null until the plan is started. remember keeps the lookup so it does not run on every
    // recomposition, and the Start button updates it.
    var started by remember { mutableStateOf(dao.plan(planId)) }
    val days = served(planId) { planDays(planId) }
    // Not remembered: it is read again on each composition, so the check marks include days marked
    // in versedisplay when this screen shows again.
    val done = dao.daysDone(planId)
    val state = rememberLazyListState()
    // Runs again when the days arrive or the plan is started. Item 0 is the header, so index
    // currentday puts the currentday-th day row at the top, e.g. 3 scrolls to the third row; 0
    // means no scroll.
    LaunchedEffect(days.size, started) { if (days.isNotEmpty() && currentday > 0) state.scrollToItem(currentday) }
    // The same fallback as the search's back: return to the list held in
    // utils.screenHandling_variableForReadingPlans, or pop once if that list is not on the stack.
    val back: () -> Unit = { if (!navController.popBackStack(utils.screenHandling_variableForReadingPlans, false)) navController.popBackStack() }
    BackHandler(onBack = back)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, planName, back)
        LazyColumn(Modifier.weight(1f), state) {
            item {
                Column(Modifier.padding(16.dp)) {
                    planImage(planImage, Modifier.fillMaxWidth().height(160.dp))
                    Text(planDesc, Modifier.padding(vertical = 8.dp), Color.Black)
                    // plandayCount is held as a string and is parsed here for the plural text.
                    Text(stringResource(R.string.plan_days, plandayCount.toInt()), color = Color.Black)
                    Text(planPublisherName, color = Color.Black, fontWeight = FontWeight.Bold)
                    // A tap hands the link to the app that handles ACTION_VIEW for it.
                    Text(planSiteLink, Modifier.clickable { mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(planSiteLink))) },
                        Color.Blue, textDecoration = TextDecoration.Underline)
                    // Start shows only while the plan has no stored record.
                    if (started == null) Button({
                        // The record's start is today(), so day() is 1 on the day the plan starts;
                        // selected() rebuilds the plan from the globals.
                        dao.insert(readingplanentity(selected(), today()))
                        // Read back so that started is non-null. This hides Start and shows the
                        // days without leaving the screen.
                        started = dao.plan(planId)
                    }, Modifier.padding(top = 8.dp)) { Text(stringResource(R.string.start_plan)) }
                }
            }
            // Days are listed only for a started plan.
            if (started != null) items(days) { day ->
                Row(Modifier.fillMaxWidth().background(if (day.day == currentday) Color(0xFFE3F2FD) else Color.White).clickable {
                    // versedisplay reads currentday, so it is set before navigating.
                    currentday = day.day
                    navController.navigate(Screen.versedisplay.route)
                }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.plan_day, day.day), color = Color.Black, fontWeight = FontWeight.Bold)
                        // Each space-separated passage becomes its book's name plus the rest.
                        // "43:3:16-17 43:4" shows book 43's name with "3:16-17", a comma, then the
                        // name again with "4".
                        Text(day.passages.split(" ").joinToString { reference(books, it) }, color = Color.DarkGray)
                    }
                    // done holds day numbers, so the check matches by number, not by position in
                    // the list.
                    if (day.day in done) Icon(Icons.Default.Check, stringResource(R.string.done), tint = themeColor(mainActivity))
                }
            }
        }
    }
}

/** Day currentday of the plan: its passages in the version read; Mark as complete records it and shows the popup. */
@Composable
fun versedisplay(mainActivity: MainActivity, navController: NavHostController) {
    val dao = plans(mainActivity)
    val verModel = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    val books = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    // The passages of day currentday of the selected plan, or none if no day has that number.
    val passages = served(planId) { planDays(planId) }.firstOrNull { it.day == currentday }?.passages?.split(" ").orEmpty()
    // null means no dialog. true or false means the dialog is open; true means the plan has just
    // been completed.
    var completed by remember { mutableStateOf<Boolean?>(null) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, stringResource(R.string.plan_day, currentday), { navController.popBackStack() })
        LazyColumn(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            passages.forEach { passage ->
                val (book, chapter, verses) = "$passage::".split(":")
                // No verses means the whole chapter. Otherwise "16-17" gives 16..17, and a single
                // "16" gives 16..16, because substringAfter returns the whole string when "-" is
                // missing.
                val range = if (verses.isEmpty()) 1..Int.MAX_VALUE else verses.substringBefore("-").toInt()..verses.substringAfter("-").toInt()
                // Each passage gets a heading with its readable reference.
                item { heading(reference(books, passage)) }
                // Verses of the version being read, kept where book, chapter and verse number all
                // match.
                items(verModel.versesOf(verModel.version.value).filter { it.book == book.toInt() && it.chapter == chapter.toInt() && it.verse in range }) {
                    Text("${it.verse} ${it.text}", Modifier.padding(vertical = 4.dp), Color.Black)
                }
            }
        }
        // Mark as complete shows only for a started plan; the result of completeDay opens the
        // dialog.
        dao.plan(planId)?.let { plan ->
            Button({ completed = completeDay(dao, plan, currentday) }, Modifier.fillMaxWidth().padding(8.dp)) { Text(stringResource(R.string.mark_complete)) }
        }
    }
    completed?.let {
        // Closing clears the state and goes back to the description, which then reads done again.
        val close: () -> Unit = {
            completed = null
            navController.popBackStack()
        }
        AlertDialog(
            onDismissRequest = close,
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The plan-completed line is added only when completeDay found every day read.
                    Text(stringResource(R.string.day_completed, currentday) + if (it) " " + stringResource(R.string.plan_completed) else "", color = Color.Black)
                    readingplanOneDayCompleted(mainActivity, ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java])
                }
            },
            confirmButton = { TextButton(close) { Text(stringResource(R.string.ok)) } },
        )
    }
}

/** The started plans, each at its day; a tap opens it at that day. */
@Composable
fun activePlanScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Read once each time the screen enters composition, as on home; this screen has no search
    // icon.
    val active = remember { plans(mainActivity).plans(false) }
    planScreen(mainActivity, navController, stringResource(R.string.active_plans), search = false) {
        items(active) { activeRow(navController, it) }
    }
}

/** The completed plans; delete removes one with its days. */
@Composable
fun completedPlans(mainActivity: MainActivity, navController: NavHostController) {
    val dao = plans(mainActivity)
    // Held in state so that re-reading after a delete recomposes the list.
    var completed by remember { mutableStateOf(dao.plans(true)) }
    planScreen(mainActivity, navController, stringResource(R.string.completed_plans), search = false) {
        // Shown only while nothing is completed; the bottom spacer still follows.
        if (completed.isEmpty()) item { CompletedPlansEmptyText() }
        items(completed) {
            // Tapping a completed plan does nothing; its only action is delete.
            planRow(it.plan.image, it.plan.name, stringResource(R.string.plan_days, it.plan.days), {}) {
                topBarButton(R.string.delete, {
                    // Removes the plan and then its day records, so a plan started again begins
                    // with no day marked.
                    dao.delete(it.plan.id)
                    dao.deleteDays(it.plan.id)
                    // Read again from the DAO instead of filtered in place, so the list matches
                    // what is stored.
                    completed = dao.plans(true)
                }, icon = CompletedPlansDeleteIcon)
            }
        }
        item(content = CompletedPlansBottomSpacer)
    }
}
