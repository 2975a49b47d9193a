/*
 * The base class gives each Robolectric test a clean start: @Before sets the app's top-level
 * Compose states back, sends network calls to a local address and grants the permissions. start()
 * then launches MainActivity past onboarding and waits for Compose to settle. startBackend() runs
 * the Java server under stubs/backend on a fresh copy of its data and points Api at the port it
 * picked. waitFor, tap and vm() are shared helpers for the tests.
 */
package com.velrovan.vietnameseuniversalversion

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.view.bookListPopup
import com.velrovan.vietnameseuniversalversion.view.chooseaudiotexttospeechsheet
import com.velrovan.vietnameseuniversalversion.view.commonpopupvariable
import com.velrovan.vietnameseuniversalversion.view.darkmode
import com.velrovan.vietnameseuniversalversion.view.nextscreen
import com.velrovan.vietnameseuniversalversion.view.recentSearches
import com.velrovan.vietnameseuniversalversion.view.settingbottomsheet
import com.velrovan.vietnameseuniversalversion.view.sharebottomsheet
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File
import java.nio.file.Files

/** Starts the app past onboarding, as a user who has used it before, with home's shared states reset. */
abstract class AppTest {
    /**
     * An empty compose rule starts no activity itself. The hierarchies it queries come from the
     * ActivityScenarios the tests launch.
     */
    @get:Rule val rule = createEmptyComposeRule()
    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * These states live at top level and outlive a single test, so each is set back before the
     * next test runs.
     */
    @Before fun reset() {
        nextscreen.value = false
        commonpopupvariable.value = utils.closeCommonPopup
        bookListPopup.targetState = false
        chooseaudiotexttospeechsheet.value = false
        settingbottomsheet.value = false
        darkmode.value = false
        sharebottomsheet.value = false
        recentSearches.clear()
        recentSearchesLoaded = 0
        utils.default_fontSize = 16
        // Unless startBackend replaces it, every API call goes to this local address.
        Api.baseUrl = "http://127.0.0.1:9/"
        // The view models' factory is a static that keeps the first test's Application (its settings and database).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // Notifications and exact alarms are allowed by default; a test that needs otherwise
        // changes them after this step.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    protected fun start(vararg extras: Pair<String, String>): ActivityScenario<MainActivity> {
        // With onboarding marked done, the launch lands on home instead of the Get started screen.
        sharedHelper.putBoolean(app, utils.onboarding_done, true)
        val intent = Intent(app, MainActivity::class.java)
        // The extras are plain strings, so a test can mimic the intent a notification sends.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return ActivityScenario.launch<MainActivity>(intent).also { rule.waitForIdle() }
    }

    private var server: Process? = null

    @After fun stopServer() {
        server?.destroy()
    }

    /** Runs the backend stand-in of stubs/ on a free port, on a copy of its data, which it returns. */
    protected fun startBackend(): File {
        val data = Files.createTempDirectory("backend").toFile()
        // The server works on a copy, so anything it writes leaves the checked-in data alone.
        File("stubs/backend/data").copyRecursively(data, true)
        // Port "0" lets the server pick a free port.
        server = ProcessBuilder("java", "stubs/backend/BackendServer.java", "0", data.path).start()
        Api.baseUrl = "http://127.0.0.1:" + server!!.inputStream.bufferedReader().readLine().substringAfter("127.0.0.1:").substringBefore("/") + "/"
        return data
    }

    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // It polls every 50 ms for up to 10 s. The final assertion fails the test if the condition
        // still does not hold.
        while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(50); rule.waitForIdle() }
        assertTrue(condition())
    }

    /**
     * The first match is used because the same text can appear in more than one node.
     */
    protected fun tap(text: String) = rule.onAllNodesWithText(text).onFirst().performClick()

    protected inline fun <reified T : ViewModel> ActivityScenario<MainActivity>.vm(): T {
        var model: T? = null
        // onActivity runs synchronously, so model is set before it is read. The provider uses the
        // activity's own store, so it returns the instance the screens already hold, or creates
        // one there.
        onActivity { model = ViewModelProvider(it)[T::class.java] }
        return model!!
    }
}
