/*
 * Tests the tools reached from the reading screen: sharing a verse through a chooser, reading a
 * chapter aloud, choosing and comparing a Bible version, and verse search with its recent
 * searches. It also covers the theme-six book list and the bookmark popup images held by
 * popupimageEntity_viewmodel. Where state must survive a restart, a test launches the app a second
 * time and checks what the first launch kept. genesis1 is the first verse as the chapter lists it,
 * number included. substringAfter(". ") gives the bare text that speech and compare use.
 */
package com.velrovan.vietnameseuniversalversion

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.popupimageentity
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.chooseaudiotexttospeechsheet
import com.velrovan.vietnameseuniversalversion.view.getAdchanger
import com.velrovan.vietnameseuniversalversion.view.recentSearches
import com.velrovan.vietnameseuniversalversion.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The verse tools, search, versions and popup images, as home reaches them. */
@RunWith(RobolectricTestRunner::class)
class VerseToolsTest : AppTest() {
    private val genesis1 = "1. Ban đầu Đức Chúa Trời dựng nên trời đất."
    @Test fun shareSendsTheVerseWithItsReferenceAndTheArrowsMoveAlongTheChapter() {
        // The extras open the app on chapter 3 at verse 16 of the book numbered 43, whose verse is
        // then tapped.
        start("notification_content" to "0", "booknum" to "43", "chapternum" to "3", "versenum" to "16").use { scenario ->
            tap("16. Vì Đức Chúa Trời yêu thương thế gian, đến nỗi đã ban Con một của Ngài, hầu cho hễ ai tin Con ấy không bị hư mất mà được sự sống đời đời.")
            tap("Share")
            rule.onNodeWithText("Giăng 3:16").assertExists()
            // From verse 16, Previous, Next and Next end on verse 17. The shared text is therefore
            // verse 17, followed by its reference in parentheses.
            listOf("Previous verse", "Next verse", "Next verse").forEach { rule.onNodeWithContentDescription(it).performClick() }
            // Only the clickable "Share" node is clicked, since the same text can occur on a node
            // that cannot be clicked.
            rule.onNode(hasText("Share") and hasClickAction()).performClick()
            var chooser: Intent? = null
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
            // Sharing goes through a chooser. The text sent is in the EXTRA_TEXT of the intent
            // wrapped in its EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            assertEquals("Vả, Đức Chúa Trời đã sai Con Ngài xuống thế gian, chẳng phải để đoán xét thế gian đâu, nhưng hầu cho thế gian nhờ Con ấy mà được cứu. (Giăng 3:17)",
                chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test fun listenReadsTheChapterAloudUntilStopped() {
        start().use { scenario ->
            rule.onNodeWithContentDescription("Listen").performClick()
            tap("Play")
            val speech = shadowOf(scenario.vm<texttospeechMainViewmodel>().getTextToSpeech())
            // One utterance per verse is expected, 31 for this chapter, and the first is the verse
            // without its number.
            assertEquals(31, speech.spokenTextList.size)
            assertEquals(genesis1.substringAfter(". "), speech.spokenTextList.first())
            tap("Stop")
            assertTrue(speech.isStopped)
            rule.onNodeWithContentDescription("Close").performClick()
            // Closing the sheet must set chooseaudiotexttospeechsheet back to false.
            assertFalse(chooseaudiotexttospeechsheet.value)
        }
    }

    @Test fun aVersionChosenIsReadAndComparedAndKeptAfterARestart() {
        val kjv = "In the beginning God created the heaven and the earth."
        start().use {
            rule.onNodeWithContentDescription("Bible versions").performClick()
            tap("King James Version 1769")
            tap("1. $kjv")
            tap("Compare")
            rule.onNodeWithText("Sáng Thế Ký 1:1").assertExists()
            rule.onNodeWithText(genesis1.substringAfter(". ")).assertExists()
            rule.onNodeWithText(kjv).assertExists()
        }
        // The second launch must still show the chosen version's text, so the choice outlives the
        // first activity.
        start().use { rule.onNodeWithText("1. $kjv").assertExists() }
    }

    @Test fun searchFindsTheVersesHoldingTheWordsAndKeepsEachSearchOnce() {
        // Replaces the field's whole text and clicks the clickable Search button. A second search
        // does not append to the first.
        fun search(words: String) {
            rule.onNode(hasSetTextAction()).performTextReplacement(words)
            rule.onNode(hasContentDescription("Search") and hasClickAction()).performClick()
        }
        start().use {
            tap("Sáng Thế Ký 1")
            rule.onNodeWithContentDescription("Search").performClick()
            // An empty search is made first, so the final recent list also shows that an empty
            // query is not kept.
            search("")
            search("CHĂN giữ")
            tap("Thi Thiên 23:1")
            rule.onNodeWithText("1. Đức Giê-hô-va là Đấng chăn giữ tôi: tôi sẽ chẳng thiếu thốn gì.").assertExists()
        }
        // Clears the in-memory recent searches and resets recentSearchesLoaded, so the second
        // launch cannot reuse the list from the first.
        recentSearches.clear()
        recentSearchesLoaded = 0
        start().use {
            tap("Thi Thiên 23")
            rule.onNodeWithContentDescription("Search").performClick()
            // Tapping a recent search runs it again. The final list must still hold "CHĂN giữ"
            // only once.
            tap("CHĂN giữ")
            rule.onNodeWithText("Thi Thiên 23:1").assertExists()
            search("chăn giữ đất")
            rule.onNodeWithText("No verse holds these words.").assertExists()
        }
        // The stored list keeps each query as typed, newest first, with no duplicate and no empty
        // entry.
        assertEquals(listOf("chăn giữ đất", "CHĂN giữ"), sharedHelper.getList(app, utils.recentsearchListKey))
    }

    @Test fun themeSixHomeListsAllTheBooksAndOpensTheOneTapped() {
        start().use {
            // Navigation must happen on the UI thread, hence runOnUiThread.
            rule.runOnUiThread { utils.navController!!.navigate(Screen.themesixhomeScreen.route) }
            // The book list is scrolled until the last book tapped is composed, since a lazy list
            // holds only the items near the top.
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Khải Huyền"))
            tap("Khải Huyền")
            rule.onNodeWithText("22").assertExists()
            // Opening this book must leave designSixOldTestamentIsEnable at 0.
            assertEquals(0, utils.designSixOldTestamentIsEnable)
        }
    }

    @Test fun theBookmarkPopupFetchesTheAppsImagesFromTheServer() {
        startBackend()
        // The popup app id "3" is stored before launch, so the bookmark popup requests that app's
        // images from the backend.
        sharedHelper.putString(app, utils.POPUP_IMAGE_APPID, "3")
        start().use { scenario ->
            tap(genesis1)
            tap("Bookmark")
            val images = scenario.vm<popupimageEntity_viewmodel>()
            waitFor { images.checkIfTheImageIsHere() }
            // The two images from the server, ids 1 and 2, may sit in either list of
            // getNonLoadedANDLoadedImage. The lists are joined and the ids sorted before
            // comparing.
            assertEquals(listOf(1, 2), (images.getNonLoadedANDLoadedImage(false) + images.getNonLoadedANDLoadedImage(true)).map { it.id }.sorted())
            assertTrue(images.requested)
        }
    }

    @Test fun anUnseenImageIsChosenFirstAndTheBackupShowsWithoutAnAppId() {
        start().use { scenario ->
            val images = scenario.vm<popupimageEntity_viewmodel>()
            tap(genesis1)
            tap("Bookmark")
            // Without a popup app id, nothing is requested and no image is stored, yet the
            // bookmark popup still opens.
            assertFalse(images.requested)
            assertFalse(images.checkIfTheImageIsHere())
            tap("OK")
            // The image is read as a file URI built from an absolute path under the working
            // directory.
            val file = "file://" + File("stubs/backend/data/files/popup_sky.png").absolutePath
            // Three images are saved, one with the last field true and two with it false.
            images.save(listOf(popupimageentity(1, "3", file, "", "", true), popupimageentity(2, "3", file, "", "", false), popupimageentity(3, "3", file, "", "", false)))
            sharedHelper.putString(app, utils.POPUP_IMAGE_APPID, "3")
            scenario.onActivity { it.onBackPressed() }
            // Waits until getNonLoadedANDLoadedImage(false) holds one image, once the reopened
            // popup has taken one of the two saved with false.
            waitFor { images.getNonLoadedANDLoadedImage(false).size == 1 }
            // A recomposition keeps the image shown: the other unseen one waits for the next popup.
            getAdchanger().value = true
            rule.waitForIdle()
            getAdchanger().value = false
            // Ten pauses of 50 ms give any late work a chance to run before the count is checked
            // again.
            repeat(10) { Thread.sleep(50); rule.waitForIdle() }
            assertEquals(1, images.getNonLoadedANDLoadedImage(false).size)
        }
    }
}
