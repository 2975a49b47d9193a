/*
 * Tests the video screens against the backend under Robolectric. Each test first calls sermons(),
 * which starts the backend, opens the Sermons category and keeps the data folder. The tests then
 * drive the Compose nodes and check three things: the shared player's current item, the favourites
 * table in the app's database, and the backend's reports file.
 */
package com.velrovan.vietnameseuniversalversion

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.view.utils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Videos from the backend stand-in, played by MainActivity's shared player. */
@RunWith(RobolectricTestRunner::class)
class VideosTest : AppTest() {
    /**
     * Set only by sermons(). Being lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: File

    /**
     * Returns a started scenario already showing the Sermons list. Each test closes it through
     * use.
     */
    private fun sermons(): ActivityScenario<MainActivity> {
        data = startBackend()
        return start().also {
            tap("Sáng Thế Ký 1")
            rule.onNodeWithContentDescription("Menu").performClick()
            // Scrolls the first scrollable node until Videos is in it, so the tap can reach an
            // entry lying below the visible part.
            rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Videos"))
            tap("Videos")
            shows("Sermons")
            tap("Sermons")
            shows("Love one another")
        }
    }

    /**
     * Polls rather than asserting once, since the categories and videos come from the backend and
     * may not be shown yet.
     */
    private fun shows(text: String) = waitFor { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the shared player to hold the stand-in's file. */
    private fun ActivityScenario<MainActivity>.plays(file: String) = waitFor {
        var uri: String? = null
        // Reads the player on the activity's thread. uri stays null while nothing is loaded, so
        // the comparison fails and waitFor keeps polling.
        onActivity { uri = utils.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() }
        // For "sermon_1.mp4" this expects Api.baseUrl followed by files/sermon_1.mp4.
        uri == "${Api.baseUrl}files/$file"
    }

    /**
     * Reads the stored titles, so the assertions check the database rather than the screen.
     */
    private fun favourites() = (app as BibleApplication).database.favouritevideodao().all().map { it.title }

    @Test fun aTappedVideoPlaysInTheSharedPlayerWithNextAndPreviousInItsCategory() {
        sermons().use {
            tap("Love one another")
            it.plays("sermon_1.mp4")
            // Previous is disabled on the first video and Next on the second, so the category
            // holds exactly these two.
            rule.onNodeWithText("Previous").assertIsNotEnabled()
            tap("Next")
            it.plays("sermon_2.mp4")
            rule.onNodeWithText("Next").assertIsNotEnabled()
            tap("Previous")
            it.plays("sermon_1.mp4")
        }
    }

    @Test fun aDoubleTapFavouritesAVideoFoundInTheFavouritesWhoseHeartUnfavouritesIt() {
        sermons().use {
            tap("The good shepherd")
            // Double-taps a fixed point of the root, where the test expects the playing video to
            // be.
            rule.onRoot().performTouchInput { doubleClick(Offset(160f, 140f)) }
            assertEquals(listOf("The good shepherd"), favourites())
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            // A second back press is needed to reach the screen that shows the Favourites button.
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            rule.onNodeWithContentDescription("Favourites").performClick()
            rule.onNodeWithText("The good shepherd").assertExists()
            // The favourite plays without a tap; sermon_2.mp4 is the file of The good shepherd.
            it.plays("sermon_2.mp4")
            rule.onNodeWithContentDescription("Unfavourite").performClick()
            assertEquals(emptyList<String>(), favourites())
        }
    }

    @Test fun aReportIsPostedWithItsReasonAndAnEmptyOneIsRefused() {
        sermons().use {
            tap("Love one another")
            tap("Report")
            // onLast picks the dialog's button, since the video screen's own Report button has the
            // same text.
            rule.onAllNodesWithText("Report").onLast().performClick()
            assertEquals("Write a reason first.", ShadowToast.getTextOfLatestToast())
            rule.onNode(hasSetTextAction()).performTextInput("Wrong content")
            rule.onAllNodesWithText("Report").onLast().performClick()
            // Two lines means the column-name line plus the new report.
            waitFor { data.resolve("reports.tsv").readLines().size == 2 }
            // The row is video id 1, a tab, then the reason typed.
            assertEquals("1\tWrong content", data.resolve("reports.tsv").readLines()[1])
            tap("Report")
            tap("Cancel")
            rule.onNodeWithText("Report this video").assertDoesNotExist()
        }
    }
}
