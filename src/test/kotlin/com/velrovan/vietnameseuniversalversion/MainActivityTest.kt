/*
 * Exercises MainActivity's start-up and lifecycle under Robolectric: splash and onboarding,
 * consent forms, the notification and exact-alarm permissions, the daily-verse alarm, push extras,
 * the settings fetched from the backend, player binding, speech, activity results and ad sizing.
 * Each test starts the activity through launch, which sets permissions first and then waits for
 * Compose to go idle. Flags kept in top-level and companion state outlive activities, so reset
 * clears them before every test. stopServer kills any backend process started by startBackend.
 * Tests that need the server poll with waitFor, because its answers arrive after launch returns.
 */
package com.velrovan.vietnameseuniversalversion

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.view.enable
import com.velrovan.vietnameseuniversalversion.view.isInternetConnected
import com.velrovan.vietnameseuniversalversion.view.recentSearches
import com.velrovan.vietnameseuniversalversion.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * An empty rule launches nothing itself. It only finds nodes of whichever activity the test
     * started through ActivityScenario.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var server: Process? = null
    /**
     * Set only by startBackend; reading it in a test that never started the backend throws.
     */
    private lateinit var receipts: File

    /**
     * These values sit in shared state that survives from one test to the next in the same
     * process. Without clearing them, a previous test's dialog flags, loaded searches or alarm
     * state would change what the next launch does.
     */
    @Before fun reset() {
        notificationPermissionAsked.value = false
        showPermissionDialog.value = false
        // Zero lets the activity load recent searches again from storage.
        recentSearchesLoaded = 0
        recentSearches.clear()
        enable.value = 0
        UserMessagingPlatform.consentStatus = ConsentStatus.NOT_REQUIRED
        UserMessagingPlatform.formsShown = 0
        // Any test that does not call startBackend keeps this base URL.
        Api.baseUrl = "http://127.0.0.1:9/"
    }

    @After fun stopServer() {
        server?.destroy()
    }

    /** The backend stand-in of stubs/, on a free port, with its own data. */
    private fun startBackend() {
        val data = Files.createTempDirectory("backend").toFile()
        // One tab-separated row for this package. The later tests read back 12 as PUSH_APP_ID, 7
        // as MUSIC_APP_ID and 3 as POPUP_IMAGE_APPID, and expect MUSIC_IS_ENABLE to become 1.
        File(data, "app_info.tsv").writeText("${app.packageName}\t12\t7\t1\t3\n")
        receipts = File(data, "push_receipts.tsv")
        server = ProcessBuilder("java", "stubs/backend/BackendServer.java", "0", data.path).start()
        val port = server!!.inputStream.bufferedReader().readLine().substringAfter("127.0.0.1:").substringBefore("/")
        Api.baseUrl = "http://127.0.0.1:$port/"
    }

    /**
     * POST_NOTIFICATIONS is granted unless grant is false. Each extra is added as a String extra.
     * waitForIdle lets the first composition and its effects settle before any assertion runs.
     */
    private fun launch(grant: Boolean = true, exactAlarms: Boolean = true, vararg extras: Pair<String, String>): ActivityScenario<MainActivity> {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarms)
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return ActivityScenario.launch<MainActivity>(intent).also { rule.waitForIdle() }
    }

    /**
     * onActivity runs the block on the main thread before returning, so result is already set when
     * it is read. A block that returns null fails at !!.
     */
    private fun <T> ActivityScenario<MainActivity>.get(block: (MainActivity) -> T): T {
        var result: T? = null
        onActivity { result = block(it) }
        return result!!
    }

    /**
     * Polls for up to 10 seconds in 50 ms steps. Each step idles the main looper so that posted
     * callbacks run. The final assert fails if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertTrue(condition())
    }

    /**
     * With the Compose clock frozen, the splash is still showing after 500 ms, and no consent form
     * has been shown yet. Pressing back there must finish the activity. A second launch with the
     * clock advancing on its own must reach onboarding.
     */
    @Test fun startShowsSplashThenOnboardingAndBackOnSplashClosesTheApp() {
        rule.mainClock.autoAdvance = false
        launch().use { splash ->
            rule.mainClock.advanceTimeBy(500)
            rule.onNodeWithText("Vietnamese Bible").assertExists()
            assertEquals(0, UserMessagingPlatform.formsShown)
            assertTrue(splash.get { it.onBackPressed(); it.isFinishing })
        }
        rule.mainClock.autoAdvance = true
        launch().use {
            rule.onNodeWithText("Welcome").assertExists()
            rule.onNodeWithText("Get started").assertExists()
        }
    }

    @Test fun consentFormShowsWhileRequiredAndAgainAfterEachDismissal() {
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        launch().use {
            val shown = UserMessagingPlatform.formsShown
            assertTrue(shown > 0)
            UserMessagingPlatform.dismissShownForm()
            // While consent is still REQUIRED, each dismissal shows the form again, adding one to
            // formsShown. Once the status is OBTAINED, a dismissal adds nothing.
            assertEquals(shown + 1, UserMessagingPlatform.formsShown)
            UserMessagingPlatform.consentStatus = ConsentStatus.OBTAINED
            UserMessagingPlatform.dismissShownForm()
            assertEquals(shown + 1, UserMessagingPlatform.formsShown)
        }
    }

    @Test fun grantedNotificationsScheduleTheDailyVerse() {
        launch().use {
            // The alarm must repeat once a day. Firing its PendingIntent and idling the looper
            // must post exactly one notification, because single fails on zero or several.
            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
            assertEquals(AlarmManager.INTERVAL_DAY, alarm!!.interval)
            alarm.operation!!.send()
            ShadowLooper.idleMainLooper()
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Verse of the day", shadowOf(posted).contentTitle)
        }
    }

    /**
     * Without the grant, the first launch requests the permission directly. Once a rationale is
     * due, a dialog is shown instead. Allow opens the app-details settings screen. Don't allow
     * closes the dialog and sets notificationPermissionAsked.
     */
    @Test fun deniedNotificationsAreRequestedOrAskedForInTheDialog() {
        launch(grant = false).use { scenario ->
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, scenario.get { shadowOf(it).lastRequestedPermission.requestedPermissions.single() })
        }
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        launch(grant = false).use { scenario ->
            rule.onNodeWithText("Allow").performClick()
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, scenario.get { shadowOf(it).nextStartedActivity.action })
            rule.onNodeWithText("Don't allow").performClick()
            rule.onNodeWithText("Allow notifications to get the verse of the day.").assertDoesNotExist()
            assertTrue(notificationPermissionAsked.value)
        }
    }

    /**
     * Seeds a stored JSON list of recent searches, plus the flag that says it is available. The
     * first launch must store the default theme, hour and alarm time, and tint the status bar with
     * that theme. Recreating the activity loads the search list back. With dark stored as true,
     * the status bar is black instead.
     */
    @Test fun defaultsAreStoredAndTheStatusBarTakesTheThemeOrBlackInDarkMode() {
        sharedHelper.putString(app, utils.recentsearchListKey, "[\"Giăng 3\"]")
        sharedHelper.putBoolean(app, utils.recentsearchListKey_is_available, true)
        launch().use { scenario ->
            assertEquals("#043153", sharedHelper.getString(app, utils.theme))
            assertEquals(8, sharedHelper.getInt(app, utils.hour))
            assertEquals(1671849002059L, sharedHelper.getLong(app, utils.alarmTime))
            assertEquals(Color.parseColor("#043153"), scenario.get { it.window.statusBarColor })
            scenario.recreate()
            assertEquals(listOf("Giăng 3"), recentSearches.toList())
        }
        sharedHelper.putBoolean(app, utils.dark, true)
        launch().use { assertEquals(Color.BLACK, it.get { a -> a.window.statusBarColor }) }
    }

    /**
     * enable starts at 0 while exact alarms are not allowed, and OK opens the system request
     * screen for this package. On each resume with enable at 1, it becomes -1 if the permission is
     * still missing, and stays 1 once the permission is granted.
     */
    @Test fun missingExactAlarmPermissionOpensTheSystemScreenAndMarksTheAlarm() {
        launch(exactAlarms = false).use { scenario ->
            assertEquals(0, enable.value)
            rule.onNodeWithText("OK").performClick()
            val started = scenario.get { shadowOf(it).nextStartedActivity }
            assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.action)
            assertEquals("package:${app.packageName}", started.dataString)
            enable.value = 1
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            assertEquals(-1, enable.value)
            enable.value = 1
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            assertEquals(1, enable.value)
        }
    }

    /**
     * Three launches carry PUSH_VALUE 0, 54 and 55. Only 54 and 55 end up in the receipts. The
     * verse push of type 2, with no image and an empty place, is reported but shows no dialog. The
     * type 1 push shows its body, and Open starts a view of its deeplink.
     */
    @Test fun pushNotificationIsReportedAndShownAndOpensItsLink() {
        startBackend()
        sharedHelper.putString(app, utils.PUSH_APP_ID, "12")
        val push = arrayOf("notification_content" to "1", "PUSH_CONDITION" to "true", "notificationType" to "1",
            "booknumber" to "", "chapternumber" to "", "versenumber" to "", "title" to "Hello", "body" to "A new plan",
            "deeplink_url" to "https://example.org/plan", "image" to "")
        launch(extras = push + ("PUSH_VALUE" to "0")).use { rule.onNodeWithText("Hello").assertDoesNotExist() }
        // The verse variant: the image extra is dropped and notificationType is switched to "2".
        val verseWithoutPlace = push.filter { it.first != "image" }.map { if (it.first == "notificationType") it.first to "2" else it }.toTypedArray()
        launch(extras = verseWithoutPlace + ("PUSH_VALUE" to "54")).use { rule.onNodeWithText("Hello").assertDoesNotExist() }
        launch(extras = push + ("PUSH_VALUE" to "55")).use { scenario ->
            rule.onNodeWithText("A new plan").assertExists()
            // Waits until the receipt for 55 is the last row, so that both reports have been
            // written before the file is read.
            waitFor { receipts.exists() && receipts.readText().endsWith("\t55\n") }
            assertEquals(listOf("54", "55"), receipts.readLines().map { it.substringAfterLast("\t") })
            rule.onNodeWithText("Open").performClick()
            assertEquals("https://example.org/plan", scenario.get { shadowOf(it).nextStartedActivity.dataString })
        }
    }

    @Test fun startFetchesSettingsPicksTheVerseAndBindsThePlayer() {
        startBackend()
        sharedHelper.putString(app, utils.MUSIC_APP_ID, "7")
        // The first launch binds no service yet; it stores the music flag and the IDs from the
        // app_info row. The verse stored for the day must look like "text (Book c:v)".
        launch().use {
            assertEquals(0, shadowOf(app).boundServiceConnections.size)
            waitFor { sharedHelper.getInt(app, utils.MUSIC_IS_ENABLE) == 1 }
            assertEquals("12" to "7", sharedHelper.getString(app, utils.PUSH_APP_ID) to sharedHelper.getString(app, utils.MUSIC_APP_ID))
            assertEquals("3", sharedHelper.getString(app, utils.POPUP_IMAGE_APPID))
            assertTrue(isInternetConnected.value)
            assertTrue(sharedHelper.getString(app, utils.verse_of_the_day)!!.matches(Regex(".+ \\(.+ \\d+:\\d+\\)")))
            assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("to_do_list"))
        }
        // The second launch starts with the music flag stored and binds exactly one service. Going
        // back to CREATED and then resuming must not bind a second one, and closing the scenario
        // must unbind it.
        launch().use {
            assertEquals(1, shadowOf(app).boundServiceConnections.size)
            it.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            assertEquals(1, shadowOf(app).boundServiceConnections.size)
            val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            // A loss is simulated by clearing the active network and calling every registered
            // callback's onLost. onAvailable with the old network restored switches
            // isInternetConnected back to true.
            connectivity.setActiveNetworkInfo(null)
            connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
            assertFalse(isInternetConnected.value)
            connectivity.setActiveNetworkInfo(network)
            connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            assertTrue(isInternetConnected.value)
        }
        assertEquals(0, shadowOf(app).boundServiceConnections.size)
    }

    @Test fun theBibleShipsItsBooksAndVerses() {
        launch().use { scenario ->
            val bible = scenario.get { ViewModelProvider(it)[BibleViewModel::class.java] }
            // Book numbers map to names: 1, 43 and 66 give the first, forty-third and last book.
            // All 66 books together must have 1189 chapters.
            assertEquals(listOf("Sáng Thế Ký", "Giăng", "Khải Huyền"), listOf(1, 43, 66).map(bible::getBookname))
            assertEquals(66 to 1189, bible.books.size to bible.books.sumOf { it.chapters })
        }
    }

    @Test fun pauseStopsSpeech() {
        // A TextToSpeech that always reports it is speaking is installed into the view model.
        // Moving the activity down to STARTED pauses it, and the pause must call stop.
        launch().use { scenario ->
            val speech = scenario.get { activity ->
                object : TextToSpeech(activity, null) { override fun isSpeaking() = true }
                    .also { ViewModelProvider(activity)[texttospeechMainViewmodel::class.java].setTextToSpeech(it) }
            }
            speech.speak("Ban đầu", TextToSpeech.QUEUE_FLUSH, null, null)
            assertFalse(shadowOf(speech).isStopped)
            scenario.moveToState(Lifecycle.State.STARTED)
            assertTrue(shadowOf(speech).isStopped)
        }
    }

    @Test fun activityResultsReachTheFileChooserOnceOrTheSignInHelpers() {
        launch().use { scenario ->
            val received = mutableListOf<List<Uri>?>()
            val chooser = Intent(Intent.ACTION_GET_CONTENT)
            fun choose(data: Intent?, waiting: Boolean = true) = scenario.onActivity {
                if (waiting) utils.mFilePathCallback = android.webkit.ValueCallback { uris -> received.add(uris?.toList()) }
                it.startActivityForResult(chooser, utils.KEY_UPLOAD_IMAGE)
                shadowOf(it).receiveResult(chooser, Activity.RESULT_OK, data)
            }
            choose(Intent().setData(Uri.parse("content://a")))
            choose(Intent().setData(Uri.parse("content://late")), waiting = false)
            choose(Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("content://b")).apply { addItem(ClipData.Item(Uri.parse("content://c"))) } })
            choose(null)
            assertEquals(listOf(listOf(Uri.parse("content://a")), listOf(Uri.parse("content://b"), Uri.parse("content://c")), null), received)
            assertNull(utils.mFilePathCallback)
            scenario.onActivity {
                val other = Intent("other")
                it.startActivityForResult(other, utils.RC_SIGN_IN)
                shadowOf(it).receiveResult(other, Activity.RESULT_CANCELED, null)
                it.startActivityForResult(other, 64206)
                shadowOf(it).receiveResult(other, Activity.RESULT_CANCELED, null)
            }
            assertNull(ShadowToast.getLatestToast())
        }
    }

    /**
     * Launching sets up one exoPlayer and attaches it to playerView with its controls hidden. This
     * scenario is not wrapped in use, so it is closed here by hand, and closing must release the
     * player and set it to null.
     */
    @Test fun oneSharedPlayerIsPreparedOnEntryAndReleasedOnLeaving() {
        val scenario = launch()
        val player = utils.exoPlayer!!
        assertEquals(player, utils.playerView!!.player)
        assertFalse(utils.playerView!!.useController)
        scenario.close()
        assertNull(utils.exoPlayer)
    }

    /**
     * getAdSize divides screenWidth in pixels by the density, and uses the display width when
     * screenWidth is 0. For example, 1080 pixels at density 2 give 540. The value is reset to 0 at
     * the end so later tests get the fallback.
     */
    @Test fun adWidthIsTheScreenWidthInDp() {
        launch().use { scenario ->
            utils.screenWidth = 0f
            val density = app.resources.displayMetrics.density
            assertEquals((app.resources.displayMetrics.widthPixels / density).toInt(), scenario.get { it.getAdSize().width })
            utils.screenWidth = 1080f
            assertEquals((1080f / density).toInt(), scenario.get { it.getAdSize().width })
            utils.screenWidth = 0f
        }
    }
}
