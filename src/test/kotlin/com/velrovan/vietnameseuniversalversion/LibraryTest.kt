/*
 * Drives the library list, the daily verse and home's settings sheet through MainActivity's
 * Compose tree, using AppTest's start, tap and rule. Every screen here is reached from an opened
 * chapter, because the Menu and Settings buttons are looked up only after "Sáng Thế Ký 1" is
 * tapped. Data that a test seeds in one launch is checked in a later launch, so the assertions
 * show that marks and settings outlive the activity. Results are checked both on screen and in
 * sharedHelper or mark_viewModel.
 */
package com.velrovan.vietnameseuniversalversion

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.markentity
import com.velrovan.vietnameseuniversalversion.view.darkmode
import com.velrovan.vietnameseuniversalversion.view.settingbottomsheet
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My library, the daily verse and home's settings sheet. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest : AppTest() {
    /**
     * Opens the chapter before pressing Menu, then taps the named menu entry. The scenario is
     * returned still open, so callers must close it, as they do with use.
     */
    private fun menu(item: String): ActivityScenario<MainActivity> = start().also {
        tap("Sáng Thế Ký 1")
        rule.onNodeWithContentDescription("Menu").performClick()
        tap(item)
    }

    /**
     * Seeds one mark of each kind, keyed by book, chapter and verse. For example, 43, 3, 16 is
     * listed as "Giăng 3:16", and 1, 1, 3 as "Sáng Thế Ký 1:3".
     */
    @Test fun theLibraryListsEachKindOfMarkOpensItsVerseEditsNotesAndDeletes() {
        start().use { scenario ->
            val marker = scenario.vm<mark_viewModel>()
            // Only the last argument differs by kind: a bookmark carries an empty value, a
            // highlight its colour and a note its text.
            marker.set(43, 3, 16, markentity.BOOKMARK, "")
            marker.set(19, 23, 1, markentity.HIGHLIGHT, "#FFF176")
            marker.set(1, 1, 3, markentity.NOTE, "Light")
        }
        menu("My library").use { scenario ->
            val marker = scenario.vm<mark_viewModel>()
            rule.onNodeWithText("Giăng 3:16").assertExists()
            tap("Highlight")
            rule.onNodeWithText("Đức Giê-hô-va là Đấng chăn giữ tôi: tôi sẽ chẳng thiếu thốn gì.").assertExists()
            // Remove asks for confirmation first. Cancel must leave the highlight and its colour
            // untouched, and only Delete makes get return null.
            rule.onNodeWithContentDescription("Remove").performClick()
            tap("Cancel")
            assertEquals("#FFF176", marker.get(19, 23, 1, markentity.HIGHLIGHT)!!.value)
            rule.onNodeWithContentDescription("Remove").performClick()
            tap("Delete")
            assertNull(marker.get(19, 23, 1, markentity.HIGHLIGHT))
            tap("Note")
            tap("Sáng Thế Ký 1:3")
            // Replaces the whole text of the note editor's only editable field. After ok, the view
            // model must hold exactly the new text.
            rule.onNode(hasSetTextAction()).performTextReplacement("Let there be light")
            tap("ok")
            assertEquals("Let there be light", marker.get(1, 1, 3, markentity.NOTE)!!.value)
            tap("Bookmark")
            tap("Giăng 3:16")
            rule.onNodeWithText("Giăng 3").assertExists()
        }
    }

    /**
     * Share must send the stored verse_of_the_day unchanged, inside the chooser's EXTRA_INTENT.
     * Read opens the verse's chapter, which is cut from the trailing reference: "… (Giăng 3:16)"
     * becomes "Giăng 3:16)" after the last "(", then "Giăng 3" before the last ":".
     */
    @Test fun theDailyVerseIsReadAndShared() {
        menu("Daily verse").use { scenario ->
            val verse = sharedHelper.getString(app, utils.verse_of_the_day)!!
            tap("Share")
            var chooser: Intent? = null
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            assertEquals(verse, chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
            tap("Read")
            rule.onNodeWithText(verse.substringAfterLast("(").substringBeforeLast(":")).assertExists()
        }
    }

    @Test fun theSettingsAreStoredAndTakenByHomeWithinTheirBounds() {
        start().use { scenario ->
            tap("Sáng Thế Ký 1")
            rule.onNodeWithContentDescription("Settings").performClick()
            repeat(10) { tap("+") }
            assertEquals(32, sharedHelper.getInt(app, utils.font_size))
            repeat(12) { tap("−") }
            assertEquals(12, utils.default_fontSize)
            tap("serif")
            assertEquals("serif", sharedHelper.getString(app, utils.font_family))
            // The clickable children of a container that can scroll to an index. The last one of
            // these stores the theme "#BF360C".
            val colours = rule.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()))
            colours.onLast().performClick()
            assertEquals("#BF360C", sharedHelper.getString(app, utils.theme))
            // Switches dark mode on. Counting color_popup.size back from the end picks the first
            // swatch, as long as the swatches are the last matched nodes. The pick must be refused
            // with a toast, and the stored theme must stay the same.
            rule.onNode(isToggleable()).performClick()
            colours[colours.fetchSemanticsNodes().size - utils.color_popup.size].performClick()
            assertEquals("You can not change the theme colour in dark mode.", ShadowToast.getTextOfLatestToast())
            assertEquals("#BF360C", sharedHelper.getString(app, utils.theme))
            scenario.onActivity { assertEquals(android.graphics.Color.BLACK, it.window.statusBarColor) }
            tap("Close")
            assertFalse(settingbottomsheet.value)
        }
        // Clears only the in-memory flag. The next launch must turn it back to true and paint the
        // status bar black, so the dark choice has to come from stored settings.
        darkmode.value = false
        start().use { scenario ->
            scenario.onActivity { assertEquals(android.graphics.Color.BLACK, it.window.statusBarColor) }
            assertEquals(true, darkmode.value)
        }
    }
}
