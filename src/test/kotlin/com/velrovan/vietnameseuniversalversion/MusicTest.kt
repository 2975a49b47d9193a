/*
 * Drives the music player under Robolectric through the Compose UI. music() turns music on in
 * shared preferences, makes bindService for PlayerService return a binder from a service built in
 * the test, launches MainActivity, navigates to the music home and waits for the album "Grace".
 * Each test then taps through albums, search or playlists. It checks results through the player of
 * the service held by songListDetails_viewmodel, the shadow NotificationManager, the latest toast
 * and the Room playlist DAO. Preferences and the bind answer must be set before start(), because
 * the activity may read or bind them as soon as it launches.
 */
package com.velrovan.vietnameseuniversalversion

import android.app.NotificationManager
import android.content.ComponentName
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager.PlayerService
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Music from the backend stand-in, played by PlayerService, which MainActivity binds while music is on. */
@RunWith(RobolectricTestRunner::class)
class MusicTest : AppTest() {
    /**
     * Puts the backend, the preferences (MUSIC_IS_ENABLE set to 1, MUSIC_APP_ID set to "7") and
     * the service binding in place before start(). The returned scenario is already on the music
     * home with its albums loaded.
     */
    private fun music(): ActivityScenario<MainActivity> {
        startBackend()
        sharedHelper.putInt(app, utils.MUSIC_IS_ENABLE, 1)
        sharedHelper.putString(app, utils.MUSIC_APP_ID, "7")
        // Robolectric creates no bound service by itself. A PlayerService is built and created
        // here, and the binder from its onBind(null) is what a bindService call for that component
        // name receives.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), Robolectric.buildService(PlayerService::class.java).create().get().onBind(null)
        )
        return start().also {
            // Navigation runs inside onActivity, on the main thread. utils.navController must be
            // set by then, or the !! throws.
            it.onActivity { utils.navController!!.navigate(Screen.MusicPlayerHome.route) }
            shows("Grace")
        }
    }

    /**
     * Waits until at least one node has this text. Unlike onNodeWithText, this does not fail when
     * several nodes match, for example an album title also shown in a header.
     */
    private fun shows(text: String) = waitFor { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Only the end of the current item's URI is compared, so a URI ending in ".../song_1.m4a"
     * matches "song_1.m4a". With no current item, the URI is null and toString() gives "null", so
     * the wait goes on. A null service or player throws from the !!.
     */
    private fun ActivityScenario<MainActivity>.plays(file: String) = waitFor {
        vm<songListDetails_viewmodel>().service!!.player!!.currentMediaItem?.localConfiguration?.uri.toString().endsWith(file)
    }

    /**
     * The album's queue is expected to run from song_1 to song_2. Previous on the first song and
     * Next on the last both leave the same song playing.
     */
    @Test fun anAlbumsSongPlaysInTheServiceWithNextAndPreviousStoppingAtTheQueuesEnds() {
        music().use {
            tap("Grace")
            shows("Holy night")
            tap("Amazing grace")
            it.plays("song_1.m4a")
            // Waits until any notification has been posted before the playback controls are used.
            waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
            tap("Previous")
            it.plays("song_1.m4a")
            tap("Next")
            it.plays("song_2.m4a")
            tap("Next")
            it.plays("song_2.m4a")
            // Picking the first song again from Up Next must move the view model's current index
            // back to 0.
            rule.onNodeWithContentDescription("Up Next").performClick()
            tap("Amazing grace")
            it.plays("song_1.m4a")
            assertEquals(0, it.vm<songListDetails_viewmodel>().current.intValue)
        }
    }

    /**
     * Search is expected to find "Morning light" for "light" among songs and "Light" among albums.
     * A query of only a space must match no album.
     */
    @Test fun searchFindsSongsAndAlbumsByNameAndNoneForNoWords() {
        music().use {
            rule.onNodeWithContentDescription("Search").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("light")
            rule.onNodeWithText("Morning light").assertExists()
            tap("Albums")
            rule.onNodeWithText("Light").assertExists()
            rule.onNode(hasSetTextAction()).performTextReplacement(" ")
            rule.onNodeWithText("Light").assertDoesNotExist()
        }
    }

    /**
     * A playlist cannot be created without a name, which is shown by the toast. After that, the
     * playlist is filled from the album "Light", played, emptied and deleted. The last check is
     * that no playlist row is left in Room.
     */
    @Test fun aPlaylistIsMadeByNameFilledPlayedEmptiedAndDeleted() {
        music().use {
            rule.onNodeWithContentDescription("Playlists").performClick()
            tap("Create")
            assertEquals("Name the playlist first.", ShadowToast.getTextOfLatestToast())
            rule.onNode(hasSetTextAction()).performTextInput("Evening")
            tap("Create")
            // Back is pressed through the dispatcher on the main thread, so the app's own back
            // callbacks run.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            tap("Light")
            shows("Peace river")
            // Opens the menu of the first song in the album's list, which is then added to
            // "Evening".
            rule.onAllNodesWithContentDescription("Song menu").onFirst().performClick()
            tap("Add to playlist")
            tap("Evening")
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.onNodeWithContentDescription("Playlists").performClick()
            tap("Evening")
            rule.onNodeWithContentDescription("Play").performClick()
            // The playlist's one song is expected to play from the file song_3.m4a.
            it.plays("song_3.m4a")
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // Removing the song empties the playlist, so "Morning light" must no longer be listed.
            rule.onNodeWithContentDescription("Remove").performClick()
            rule.onNodeWithText("Morning light").assertDoesNotExist()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.onNodeWithContentDescription("Delete").performClick()
            rule.onNodeWithText("Evening").assertDoesNotExist()
            assertTrue((app as BibleApplication).database.userdefineplaylistDao().playlists().isEmpty())
        }
    }
}
