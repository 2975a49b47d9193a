/*
 * Walks home's menu and the pages behind "More pages": prayers, legal pages, about, rating,
 * feedback, support, subscription and login. The helpers build on each other: menu opens a chapter
 * and then the menu, and pages also presses More pages. open scrolls the first scrollable
 * container to a label before tapping it, and type writes into the field whose text matches. Tests
 * that send data call AppTest's startBackend, which returns its data directory, and then check the
 * rows written there.
 */
package com.velrovan.vietnameseuniversalversion

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import billing.Billing
import com.facebook.FacebookActivity
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.apiLoaderLogin
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The menu and the app's pages, as home's top bar reaches them. */
@RunWith(RobolectricTestRunner::class)
class MenuTest : AppTest() {
    private fun menu(): ActivityScenario<MainActivity> = start().also {
        tap("Sáng Thế Ký 1")
        rule.onNodeWithContentDescription("Menu").performClick()
    }

    private fun pages() = menu().also { rule.onNodeWithContentDescription("More pages").performClick() }

    private fun open(text: String) {
        // Brings a label that is outside the visible part of the list into view, so the tap can
        // find it.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
        tap(text)
    }

    /**
     * performTextInput adds to the text already in the field. For example, typing "@" after
     * "an.example.org" stores "an.example.org@".
     */
    private fun type(field: String, text: String) = rule.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)

    /**
     * Music shows only when MUSIC_IS_ENABLE is 1 and MUSIC_APP_ID is set. Stored values carry over
     * between the launches in this test, so the third launch has both set.
     */
    @Test fun theMenuOpensEachPartAndShowsMusicOnlyWhileItIsOn() {
        menu().use {
            rule.onNodeWithText("Music").assertDoesNotExist()
            open("Miracle prayers")
            tap("The Priestly Blessing")
            rule.onNodeWithText("The LORD bless thee", substring = true).assertExists()
        }
        sharedHelper.putInt(app, utils.MUSIC_IS_ENABLE, 1)
        menu().use { rule.onNodeWithText("Music").assertDoesNotExist() }
        sharedHelper.putString(app, utils.MUSIC_APP_ID, "7")
        menu().use { rule.onNodeWithText("Music").assertExists() }
    }

    /**
     * Opening the terms page sets findPrevious_Screen to its route, and back presses return
     * through the pages. "May be later" closes the rating dialog. "Rate now" opens the store's
     * details URI for this package.
     */
    @Test fun privacyAndTermsAboutAndRateUsShowTheirPages() {
        pages().use { scenario ->
            tap("Privacy and terms")
            tap("Terms and conditions")
            rule.onNodeWithText("The app and its content are given as they are", substring = true).assertExists()
            assertEquals(Screen.termsandCondition.route, findPrevious_Screen)
            scenario.onActivity { it.onBackPressed() }
            tap("Privacy policy")
            rule.onNodeWithText("Nothing is sold or shared with others", substring = true).assertExists()
            repeat(2) { scenario.onActivity { it.onBackPressed() } }
            tap("About us")
            rule.onNodeWithText("Version 1.0").assertExists()
            scenario.onActivity { it.onBackPressed() }
            open("Rate us")
            tap("May be later")
            rule.onNodeWithText("Rate now").assertDoesNotExist()
            tap("Rate us")
            tap("Rate now")
            var store: Intent? = null
            scenario.onActivity { store = shadowOf(it).nextStartedActivity }
            assertEquals("market://details?id=${app.packageName}", store!!.dataString)
        }
    }

    /**
     * Sending is checked in this order: an empty message is refused, then empty support fields,
     * then an email without "@". The backend then holds one feedback row tagged with the menu
     * screen's route, and one support row with the appended email.
     */
    @Test fun feedbackAndSupportAreSentOnlyWhenFilledIn() {
        val data = startBackend()
        pages().use {
            tap("Feedback")
            tap("Send")
            assertEquals("Write a message first.", ShadowToast.getTextOfLatestToast())
            type("Message", "Good app")
            tap("Send")
            waitFor { rule.onAllNodesWithText("Talk to support").fetchSemanticsNodes().isNotEmpty() }
            tap("Talk to support")
            type("Name", "An")
            type("Message", "Help")
            tap("Send")
            assertEquals("Fill in every field.", ShadowToast.getTextOfLatestToast())
            type("Email", "an.example.org")
            tap("Send")
            assertEquals("Enter an email address with @.", ShadowToast.getTextOfLatestToast())
            type("Email", "@")
            tap("Send")
            waitFor { ShadowToast.getTextOfLatestToast() == "Thank you, your message was sent." }
        }
        assertEquals(listOf("screen_name\tmessage", "${Screen.hambarMenuScreen.route}\tGood app"), data.resolve("feedback.tsv").readLines())
        assertEquals(listOf("name\temail\tmessage", "An\tan.example.org@\tHelp"), data.resolve("support.tsv").readLines())
    }

    @Test fun billingAnswersUnpaidUnlessATestPays() {
        pages().use {
            tap("Subscription")
            tap("Subscribe")
            rule.onNodeWithText("The purchase did not complete: you are not subscribed.").assertExists()
            assertFalse(Billing.isSubscribed())
        }
        // Paid is turned back off in finally, so a failed assertion cannot leave later tests
        // subscribed.
        Billing.setPaidForTest(true)
        try {
            pages().use {
                tap("Subscription")
                rule.onNodeWithText("You are subscribed.").assertExists()
            }
        } finally {
            Billing.setPaidForTest(false)
        }
    }

    /**
     * The verification code is read from the second column of the last row in users.tsv. "Vertify
     * Email" is matched exactly as it is spelled on the button. While the wrong-password login
     * runs, apiLoaderLogin is 1, and it returns to 0 once the error toast appears.
     */
    @Test fun aUserRegistersWithTheMailedCodeAndLogsInOnlyWithTheRightPassword() {
        val users = startBackend().resolve("users.tsv")
        pages().use { scenario ->
            open("Login")
            tap("Register")
            type("Email", "an@example.org")
            tap("Vertify Email")
            waitFor { rule.onAllNodesWithText("Verify email").fetchSemanticsNodes().isNotEmpty() }
            type("Code sent to your email", users.readLines().last().split("\t")[1])
            tap("Vertify Email")
            waitFor { rule.onAllNodesWithText("Set password").fetchSemanticsNodes().isNotEmpty() }
            type("Password", "secret")
            tap("Set Password")
            waitFor { rule.onAllNodesWithText("Logged in as an@example.org").fetchSemanticsNodes().isNotEmpty() }
            assertEquals("an@example.org", sharedHelper.getString(app, utils.login_email))
            type("Password", "x")
            tap("Done")
            assertEquals(1, apiLoaderLogin)
            waitFor { ShadowToast.getTextOfLatestToast() == "Wrong email or password." }
            assertEquals(0, apiLoaderLogin)
            tap("Continue with Google")
            scenario.onActivity { assertEquals(utils.RC_SIGN_IN, shadowOf(it).nextStartedActivityForResult.requestCode) }
            tap("Continue with Facebook")
            scenario.onActivity { assertEquals(FacebookActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        }
    }
}
