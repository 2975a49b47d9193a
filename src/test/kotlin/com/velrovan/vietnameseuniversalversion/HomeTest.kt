/*
 * The tests drive home through MainActivity, read what is shown through Compose semantics, and
 * read stored state through the activity's view models. Reading the view models shows that taps
 * reach storage: chapter position, marks and font size. Some tests relaunch MainActivity in the
 * same test to show that the data outlives the activity. One test calls verse_viewModel.open and
 * move directly to pin down how moving from chapter to chapter behaves at the book ends.
 */
package com.velrovan.vietnameseuniversalversion

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.markentity
import com.velrovan.vietnameseuniversalversion.view.bookListPopup
import com.velrovan.vietnameseuniversalversion.view.chooseaudiotexttospeechsheet
import com.velrovan.vietnameseuniversalversion.view.commonpopupvariable
import com.velrovan.vietnameseuniversalversion.view.settingbottomsheet
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.mark_viewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home, as the app reaches it from its start. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    /**
     * This is Genesis 1:1 as home shows it, with its number and a dot in front.
     */
    private val genesis1 = "1. Ban đầu Đức Chúa Trời dựng nên trời đất."

    /**
     * This launch skips start(), so onboarding is shown. The second launch must reopen at chapter
     * 2, read back from the stored book and chapter.
     */
    @Test fun getStartedOpensGenesis1AndLaterStartsTheChapterLastRead() {
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Get started")
            rule.onNodeWithText("Sáng Thế Ký 1").assertExists()
            rule.onNodeWithText(genesis1).assertExists()
            rule.onNodeWithContentDescription("Next chapter").performClick()
            rule.onNodeWithText("Sáng Thế Ký 2").assertExists()
        }
        start().use { rule.onNodeWithText("Sáng Thế Ký 2").assertExists() }
    }

    @Test fun testamentTabsAndTheBookPopupListTheirBooksAndABookItsChapters() {
        // The matcher finds the scrollable book list by its children, whichever testament it
        // shows.
        val bookList = hasScrollToIndexAction() and hasAnyChild(hasText("Sáng Thế Ký") or hasText("Ma-thi-ơ"))
        start().use {
            tap("Sáng Thế Ký 1")
            // Scrolling to index 38 must bring Malachi into view on the Old Testament page.
            rule.onNode(bookList).performScrollToIndex(38)
            rule.onNodeWithText("Ma-la-chi").assertExists()
            rule.onNodeWithText("Ma-thi-ơ").assertDoesNotExist()
            // Half-way through a swipe, the next page shows the New Testament.
            rule.onNodeWithText("Ma-la-chi").performTouchInput { down(center); moveBy(Offset(-width / 3f, 0f)) }
            rule.onNodeWithText("Ma-thi-ơ").assertExists()
            rule.onAllNodesWithText("Ma-la-chi").onFirst().performTouchInput { up() }
            tap("New Testament")
            // Scrolling to index 65 must bring Revelation into view.
            rule.onNode(bookList).performScrollToIndex(65)
            rule.onNodeWithText("Khải Huyền").assertExists()
            rule.onNodeWithText("Ma-la-chi").assertDoesNotExist()
            rule.onNodeWithContentDescription("Books").performClick()
            // With the popup open, two lists match, and the popup's list is the last one.
            rule.onAllNodes(bookList).onLast().performScrollToIndex(38)
            rule.onAllNodesWithText("Ma-la-chi").onLast().performClick()
            // Picking a book closes the popup and lists its chapters. For Malachi the chapters go
            // up to 4 and no further.
            assertFalse(bookListPopup.targetState)
            rule.onNodeWithText("4").assertExists()
            rule.onNodeWithText("5").assertDoesNotExist()
        }
    }

    @Test fun aChapterTappedShowsItsVersesInTheStoredSizeAndIsMarkedRead() {
        // The stored font size is set before launch, so home must read it at start.
        sharedHelper.putInt(app, utils.font_size, 30)
        start().use { scenario ->
            tap("Sáng Thế Ký 1")
            tap("New Testament")
            tap("Giăng")
            tap("3")
            rule.onNodeWithText("Giăng 3").assertExists()
            val layout = mutableListOf<TextLayoutResult>()
            // The text layout, taken through the semantics action, gives the size actually drawn
            // rather than the size asked for.
            rule.onNodeWithText("1. Trong vòng người Pha-ri-si", substring = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            assertEquals(30.sp, layout.single().layoutInput.style.fontSize)
            rule.onNodeWithContentDescription("Mark as read").performClick()
            // Book 43 is John. A chapter read is kept as a READ mark on verse 0 with an empty
            // value, and a second tap removes it.
            assertEquals("", scenario.vm<mark_viewModel>().get(43, 3, 0, markentity.READ)!!.value)
            rule.onNodeWithContentDescription("Mark as read").performClick()
            assertNull(scenario.vm<mark_viewModel>().get(43, 3, 0, markentity.READ))
        }
    }

    @Test fun bookmarkHighlightNoteAndCopyAreKeptAndShownAfterARestart() {
        start().use { scenario ->
            tap(genesis1)
            tap("Bookmark")
            tap("OK")
            tap("Highlight")
            // The highlight colour is picked by the content description of its swatch.
            rule.onNodeWithContentDescription("#A5D6A7").performClick()
            tap("Note")
            rule.onNode(hasSetTextAction()).performTextInput("Ánh sáng")
            tap("OK")
            tap("Copy")
            val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
            // The copied text drops the "1. " shown on screen and adds the reference in brackets
            // after the verse.
            assertEquals("Ban đầu Đức Chúa Trời dựng nên trời đất. (Sáng Thế Ký 1:1)", clip)
            assertEquals("#A5D6A7", scenario.vm<mark_viewModel>().get(1, 1, 1, markentity.HIGHLIGHT)!!.value)
        }
        // After the relaunch, the bookmark and note icons must come back from storage. Tapping
        // Bookmark on the verse again must remove its icon.
        start().use { scenario ->
            rule.onNodeWithContentDescription("Bookmark").assertExists()
            rule.onNodeWithContentDescription("Note").assertExists()
            assertEquals("Ánh sáng", scenario.vm<mark_viewModel>().get(1, 1, 1, markentity.NOTE)!!.value)
            tap(genesis1)
            tap("Bookmark")
            rule.onNodeWithContentDescription("Bookmark").assertDoesNotExist()
        }
    }

    @Test fun backAsksBeforeClosingTheApp() {
        start().use { scenario ->
            scenario.onActivity { it.onBackPressed() }
            tap("No")
            rule.onNodeWithText("Do you want to close the app?").assertDoesNotExist()
            scenario.onActivity { it.onBackPressed() }
            tap("Yes")
            // Yes must close the shared popup state and finish the activity.
            assertEquals(utils.closeCommonPopup, commonpopupvariable.value)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test fun theVerseNotificationOpensHomeAtItsVerse() {
        // These are the extras a verse notification carries. The list opens scrolled to verse 16,
        // so verse 1 is not in the tree.
        start("notification_content" to "0", "booknum" to "43", "chapternum" to "3", "versenum" to "16").use {
            rule.onNodeWithText("Giăng 3").assertExists()
            rule.onNodeWithText("16. Vì Đức Chúa Trời yêu thương thế gian", substring = true).assertExists()
            rule.onNodeWithText("1. Trong vòng người Pha-ri-si", substring = true).assertDoesNotExist()
        }
        // Without a chapter number, the book's first chapter.
        start("notification_content" to "0", "booknum" to "43", "chapternum" to "", "versenum" to "1").use {
            rule.onNodeWithText("Giăng 1").assertExists()
        }
    }

    @Test fun theTopBarsOpenListeningAndSettings() {
        start().use {
            rule.onNodeWithContentDescription("Listen").performClick()
            assertTrue(chooseaudiotexttospeechsheet.value)
            tap("Sáng Thế Ký 1")
            rule.onNodeWithContentDescription("Settings").performClick()
            assertTrue(settingbottomsheet.value)
        }
    }

    @Test fun chaptersMoveAcrossBooksAndStopAtTheBibleEnds() {
        start().use { scenario ->
            val v = scenario.vm<verse_viewModel>()
            // at() opens a chapter, steps once, and returns where verse_viewModel ends up.
            fun at(book: Int, chapter: Int, step: Int) = v.open(book, chapter).let { v.move(step); v.book.value to v.chapter.value }
            // Genesis 1 +1 gives 1:2. Genesis 50, its last chapter, +1 moves on to Exodus 1.
            // Exodus 1 −1 goes back to Genesis 50, taken from Genesis' chapter count. Genesis 1 −1
            // and Revelation 22 +1 match no branch of move and stay where they are.
            assertEquals(1 to 2, at(1, 1, 1))
            assertEquals(2 to 1, at(1, 50, 1))
            assertEquals(1 to 50, at(2, 1, -1))
            assertEquals(1 to 1, at(1, 1, -1))
            assertEquals(66 to 22, at(66, 22, 1))
        }
    }
}
