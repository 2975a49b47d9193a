/*
 * Launches MainActivity under Robolectric as the launcher would. It can add string extras from
 * -Dextras and grant the notification and exact-alarm permissions. It renders every visible window
 * into a PNG and prints the screen's texts. It then replays -Dsteps: ";" separates the steps, and
 * in each one the command name comes before the first ":" and its argument after it. The Compose
 * clock is advanced by hand, so time moves only where a launch or a step moves it. After each
 * step, the local variables keep the last values printed, so only changes are printed: started
 * activities, a new toast, player URIs, new notifications, this app's alarms, the alarm tone and
 * vibration, and text-to-speech.
 */
package com.velrovan.vietnameseuniversalversion

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.AlarmReceiver
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.tonePlayer
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager.PlayerService
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date

/**
 * Starts the app as the launcher does, under Robolectric, and is not part of the test run (README):
 *   mvn -B -q test -Dtest=StartApp -Dextras="key=value,key=value" -Dsettle=5000 -Dpng=target/start.png -Dgrant=true
 * It writes a PNG of the screen and prints the texts on it (dialogs included). With grant=true (the default)
 * the notification and exact-alarm permissions are granted, as by a user who allowed them before.
 * -Dsteps="tap:TEXT;tapAt:X,Y;type:TEXT;typeTsv:FILE,COLUMN;back;route:ROUTE;scroll:TEXT;wait:MS;ring;start" then replays a user's session (README), printing
 * the activities it starts, its toasts, what text-to-speech speaks and the alarms set.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * An empty compose rule is used because ActivityScenario launches the activity itself. The
     * rule is only used to query nodes and drive the clock.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun start() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Each "key=value" entry is split at its first "=", and entries without "=" are skipped.
        // "booknum=43,x" puts booknum "43" and drops x, and "a=b=c" puts a "b=c". Every value is
        // put as a String.
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }
            .forEach { intent.putExtra(it.substringBefore("="), it.substringAfter("=")) }
        // Grants are made only for exactly "true", which is also the value when the property is
        // missing.
        if (System.getProperty("grant", "true") == "true") {
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
        }
        // What the app saves to the device's pictures (MediaStore's rows 0 to 9) lands in target/saved-N.png.
        (0..9).forEach { row ->
            shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver)
                .registerOutputStreamSupplier(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$row")) {
                    // The file is opened only when the app writes that row, and its path is
                    // printed at that moment. Rows beyond 9 get no stream.
                    File("target/saved-$row.png").also { println("saved: $it") }.outputStream()
                }
        }
        // Robolectric binds no service by itself: MainActivity's binding gets a PlayerService made here, as Android would make it.
        ApplicationProvider.getApplicationContext<Application>().let { app ->
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, PlayerService::class.java), Robolectric.buildService(PlayerService::class.java).create().get().onBind(null)
            )
        }
        // With autoAdvance off, Compose time stands still until advanceTimeBy. Animations and
        // delayed effects move only as far as each step advances the clock.
        rule.mainClock.autoAdvance = false
        // The settle time, 5000 ms unless set, is applied after every launch, including those made
        // by "ring" and "start".
        val settle = System.getProperty("settle", "5000").toLong()
        var activity = launch(intent)
        rule.mainClock.advanceTimeBy(settle)
        show(activity, System.getProperty("png", "target/start.png"))
        // Each of these variables holds what was last printed, and the checks after a step compare
        // against it. spoken pairs the count of spoken texts with the stopped flag.
        var spoken = 0 to false
        var playing: Uri? = null
        var music: Uri? = null
        var notified = 0
        var toast: Toast? = null
        var alarmsSet = emptyList<Date>()
        var ringing: Pair<Uri?, Boolean>? = null
        // The shadow AlarmManager is queried after every step, so alarms set or cancelled by any
        // step show up.
        val alarmManager = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // The alarms that the app's AlarmReceiver is to get.
        val ours = { alarmManager.scheduledAlarms.filter { it.operation?.let { op -> shadowOf(op).savedIntent.component?.className } == AlarmReceiver::class.java.name } }
        // Blank steps are skipped. A step without ":" gets the whole step as its argument, which
        // "back", "ring" and "start" ignore. A name that no branch matches does nothing, but the
        // screenshot and the printing still happen.
        System.getProperty("steps").orEmpty().split(";").filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(":")
            println("step ${i + 1}: $step")
            when (step.substringBefore(":")) {
                "tap" -> rule.onAllNodes(hasText(arg) or hasContentDescription(arg)).onFirst().performClick()
                "tapLast" -> rule.onAllNodes(hasText(arg) or hasContentDescription(arg)).onLast().performClick()
                "tapAt" -> arg.split(",").map(String::toFloat).let { (x, y) ->
                    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
                        .forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
                }
                "type" -> rule.onAllNodes(hasSetTextAction()).run { filter(isFocused()).takeIf { it.fetchSemanticsNodes().any() } ?: this }
                    .onFirst().performTextInput(arg)
                "back" -> activity.onBackPressed()
                "typeTsv" -> arg.split(",").let { (file, column) -> // a value the stand-in kept, e.g. the code it "mailed"
                    val rows = File(file).readLines().map { it.split("\t") }
                    rule.onAllNodes(hasSetTextAction()).filter(isFocused()).onFirst().performTextInput(rows.last()[rows.first().indexOf(column)])
                }
                "route" -> utils.navController!!.navigate(arg)
                "scroll" -> { // a list scrolls by animation, which runs only while the clock does
                    rule.mainClock.autoAdvance = true
                    rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(arg))
                    // Manual time is restored so the later steps stay under the same stepped
                    // clock.
                    rule.mainClock.autoAdvance = false
                }
                "wait" -> { // the app's clock and the real one, for answers of the backend to come
                    Thread.sleep(arg.toLong())
                    rule.mainClock.advanceTimeBy(arg.toLong())
                }
                "ring" -> { // the first alarm set rings, as AlarmManager fires it; the receiver starts the app
                    // The alarm with the earliest trigger time among this app's alarms fires. With
                    // none set, minBy throws. Idling the main looper runs the receiver, and the
                    // activity it starts is launched as the new current activity.
                    alarmManager.fireAlarm(ours().minBy { it.triggerAtTime })
                    shadowOf(Looper.getMainLooper()).idle()
                    activity = launch(shadowOf(activity).nextStartedActivity)
                    rule.mainClock.advanceTimeBy(settle)
                }
                "start" -> {
                    // cloneFilter keeps the action, category and component but drops the extras.
                    // The app starts again as from the launcher, without the -Dextras values.
                    activity = launch(intent.cloneFilter())
                    rule.mainClock.advanceTimeBy(settle)
                }
            }
            repeat(2) { // a dialog's window opens in the first frame, its content comes in the next
                rule.mainClock.advanceTimeBy(500)
                rule.waitForIdle()
            }
            // A finishing or destroyed activity is not drawn. Only the closing is reported.
            if (activity.isDestroyed || activity.isFinishing) println("the app is closed") else show(activity, "target/step-${i + 1}.png")
            // Drains every activity started during the step until the shadow returns null. For a
            // chooser, the intent inside EXTRA_INTENT is the one whose action, data and extras are
            // printed.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started ->
                val sent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
                println("started: ${started.action} ${sent.action} ${sent.dataString.orEmpty()} ${sent.extras?.let { e -> e.keySet().associateWith { e.get(it) } }}")
            }
            // The toast object is compared by identity, so the same toast is not printed again
            // after later steps.
            ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let {
                toast = it
                println("toast: ${ShadowToast.getTextOfLatestToast()}")
            }
            // The player in utils.exoPlayer is tracked apart from the music service's player
            // below, and each is printed only when its URI changes.
            utils.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.takeIf { it != playing }?.let {
                playing = it
                println("playing: $it")
            }
            ViewModelProvider(activity)[songListDetails_viewmodel::class.java].service?.player?.currentMediaItem?.localConfiguration?.uri
                ?.takeIf { it != music }?.let {
                    music = it
                    println("music service playing: $it")
                }
            // notified counts the notifications already printed, and drop skips them, so each new
            // one prints once with its title and text.
            shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.drop(notified).forEach {
                notified++
                println("notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
            }
            // The whole list of trigger dates is compared, so setting, moving or cancelling any of
            // this app's alarms prints the new list.
            ours().map { Date(it.triggerAtTime) }.takeIf { it != alarmsSet }?.let {
                alarmsSet = it
                println("alarms set: $it")
            }
            (tonePlayer?.currentMediaItem?.localConfiguration?.uri to shadowOf(activity.getSystemService(Vibrator::class.java)).isVibrating)
                .takeIf { it != (ringing ?: (null to false)) }?.let {
                    // Before any tone or vibration, ringing is null and counts as (null, false).
                    // Nothing prints until a tone plays or vibration starts.
                    ringing = it
                    println("alarm tone: ${it.first ?: "none"}, vibrating: ${it.second}")
                }
            // Only the last TextToSpeech instance is watched. A change in either the number of
            // spoken texts or the stopped flag prints the full list.
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it) }?.takeIf { it.spokenTextList.size to it.isStopped != spoken }?.let {
                spoken = it.spokenTextList.size to it.isStopped
                println("spoken (${it.spokenTextList.size}, stopped ${it.isStopped}): ${it.spokenTextList.joinToString(" | ")}")
            }
        }
    }

    /**
     * onActivity runs before launch returns, so the variable is set by then. The scenario is never
     * closed, so earlier activities are not finished by a later launch.
     */
    private fun launch(intent: Intent): MainActivity {
        var activity: MainActivity? = null
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        return activity!!
    }

    private fun show(activity: MainActivity, path: String) {
        println("screen: ${screenPng(activity.window.decorView, path)}")
        println("texts: " + screenTexts())
    }

    /** The activity's window with the dialogs' windows centred on it, as the screen shows them. */
    private fun screenPng(decor: View, path: String): File {
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // WindowManagerGlobal's mViews, read by reflection, lists the root view of every window
        // added, dialogs included. They are drawn in that list's order, so later windows end up on
        // top.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        views.filterIsInstance<View>().filter { it.isShown }.forEach { view ->
            canvas.save()
            // Any window other than the activity's is centred. For a 1080×1920 screen and a
            // 900×600 dialog, the shift is (90, 660).
            if (view !== decor) canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // The parent folders are created as needed. For PNG the quality argument has no effect,
        // since the format is lossless.
        return File(path).apply { parentFile?.mkdirs(); outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * The matcher accepts every node, and the unmerged tree keeps each text as its own node. Nodes
     * without Text add nothing, and a node with several texts adds each one.
     */
    private fun screenTexts() = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}
