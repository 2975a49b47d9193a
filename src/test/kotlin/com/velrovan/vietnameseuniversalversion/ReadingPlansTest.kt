/*
 * Drives reading plans through the UI against the backend started by startBackend, and checks what
 * Room keeps through readingplandao. readingPlans() launches the app, opens a chapter, goes
 * through Menu to "Reading plans" and waits for the category "Psalms". startShepherd() and
 * complete() are steps that the tests chain together. daysDone(id), plans(true) and plan(id) then
 * show the days read, the completed plans and whether a plan still exists. The last test skips the
 * menu: it inserts a started plan directly and launches with the plan's intent extras, with and
 * without a day.
 */
package com.velrovan.vietnameseuniversalversion

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.readingplanentity
import com.velrovan.vietnameseuniversalversion.model.readingplan
import com.velrovan.vietnameseuniversalversion.view.readingplans.today
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading plans from the backend stand-in; the plans started and their days read kept in Room. */
@RunWith(RobolectricTestRunner::class)
class ReadingPlansTest : AppTest() {
    /**
     * This is a getter, so each use reads the DAO from the application's database again.
     */
    private val dao get() = (app as BibleApplication).database.readingplandao()

    private fun readingPlans(): ActivityScenario<MainActivity> {
        startBackend()
        return start().also {
            tap("Sáng Thế Ký 1")
            rule.onNodeWithContentDescription("Menu").performClick()
            tap("Reading plans")
            shows("Psalms")
        }
    }

    private fun shows(text: String) = waitFor { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Moves the test clock on by a second before pressing back, and waits for idle afterwards. The
     * screen has then settled on both sides of the navigation before the next tap or assertion.
     */
    private fun ActivityScenario<MainActivity>.back() {
        rule.mainClock.advanceTimeBy(1000)
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** From the category Psalms, the shepherd plan started. */
    private fun startShepherd() {
        tap("Psalms")
        shows("The Lord my shepherd")
        tap("The Lord my shepherd")
        tap("Start plan")
        shows("Day 1")
    }

    /**
     * The dialog's text only has to contain "Day N completed.", because the match is a substring.
     * OK closes the dialog so the day list can be tapped again.
     */
    private fun complete(day: Int) {
        tap("Day $day")
        tap("Mark as complete")
        rule.onNodeWithText("Day $day completed.", substring = true).assertExists()
        tap("OK")
    }

    @Test fun aPlanByCategoryIsStartedItsDayReadAndMarkedAndItShowsAsActive() {
        readingPlans().use {
            tap("Psalms")
            shows("The Lord my shepherd")
            tap("The Lord my shepherd")
            // Tapping the publisher link must start an activity whose data is that URL. The
            // shadow's nextStartedActivity shows which activity it was.
            tap("https://example.org/shepherd")
            it.onActivity { a -> assertEquals("https://example.org/shepherd", shadowOf(a).nextStartedActivity.dataString) }
            tap("Start plan")
            shows("Day 1")
            tap("Day 1")
            shows("1 Đức Giê-hô-va là Đấng chăn giữ tôi: tôi sẽ chẳng thiếu thốn gì.")
            tap("Mark as complete")
            tap("OK")
            rule.onNodeWithContentDescription("Done").assertExists()
            it.back()
            it.back()
            // After two backs, the plans list shows the shepherd plan's progress as one of two
            // days done.
            rule.onNodeWithText("Day 1 of 2").assertExists()
            tap("My plans")
            tap("The Lord my shepherd")
            rule.onNodeWithText("Psalm Readers").assertExists()
        }
    }

    /**
     * Search is expected to ignore case ("SHEP" finds "The Lord my shepherd") and to list nothing
     * for a query of only a space. The first back returns from the plan to the search results. The
     * second back leaves search for the full "All plans" list.
     */
    @Test fun searchShowsPlansByNameNoneForNoWordsAndBackGoesToWhereItCameFrom() {
        readingPlans().use {
            tap("All plans")
            shows("Born again")
            rule.onNodeWithContentDescription("Search").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("SHEP")
            shows("The Lord my shepherd")
            rule.onNodeWithText("Born again").assertDoesNotExist()
            tap("The Lord my shepherd")
            it.back()
            rule.onNodeWithText("The Lord my shepherd").assertExists()
            rule.onNode(hasSetTextAction()).performTextReplacement(" ")
            rule.onNodeWithText("The Lord my shepherd").assertDoesNotExist()
            it.back()
            rule.onNodeWithText("All plans").assertExists()
            rule.onNodeWithText("Born again").assertExists()
        }
    }

    @Test fun aDayReadTwiceCountsOnceTheLastDayCompletesThePlanWhichCanBeDeleted() {
        readingPlans().use {
            startShepherd()
            complete(1)
            // Completing day 1 a second time must not add a second row, so daysDone("2") stays
            // [1]. The plan is not completed yet, so plans(true) is empty.
            complete(1)
            assertEquals(listOf(1), dao.daysDone("2"))
            assertEquals(emptyList<readingplanentity>(), dao.plans(true))
            // Day 2 is the last of this plan's two days, so completing it makes the plan
            // completed.
            complete(2)
            assertEquals(listOf("The Lord my shepherd"), dao.plans(true).map { p -> p.plan.name })
            it.back()
            it.back()
            // Completed plans must not show a progress row any more.
            rule.onNodeWithText("Day 1 of 2").assertDoesNotExist()
            shows("Psalms") // the categories come from the server and move the heading down
            tap("Completed plans")
            rule.onNodeWithContentDescription("Delete").performClick()
            rule.onNodeWithText("No completed plans yet.").assertExists()
            // Deleting from "Completed plans" removes the plan's row, so plan("2") is null.
            assertNull(dao.plan("2"))
        }
    }

    @Test fun thePlanIntentOpensItsDescriptionAtItsDay() {
        startBackend()
        // A plan with id "1" is stored as started today before launch, so the intent opens a plan
        // already in progress.
        dao.insert(readingplanentity(readingplan("1", "Born again", "", "", 3, "", "", "1", "Gospels"), today()))
        val plan = arrayOf(
            "planImage" to "", "planDescription" to "Three days in John 3.", "planName" to "Born again", "planDaysCount" to "3",
            "planPublisherSiteLink" to "https://example.org/born-again", "planPublisherName" to "Grace Fellowship", "planid" to "1",
            "categoryId" to "1", "categoryTitle" to "Gospels",
        )
        // The plan's extras plus planday "3" are expected to open the description at day 3. Its
        // reading must be shown, with the list scrolled away from the top.
        start(*plan, "planday" to "3").use {
            shows("Giăng 3:22-36")
            // Scrolled down to its day.
            assertTrue(rule.onNode(hasScrollAction()).fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f)
            tap("Day 3")
            shows("22 Kế đó, Đức Chúa Jêsus đi với môn đồ Ngài đến xứ Giu-đê; Ngài ở tại đó với môn đồ và làm phép báp-tem.")
        }
        // Without its day, the plan opens at its first.
        start(*plan).use { shows("Giăng 3:1-8") }
    }
}
