/*
 * The tests run against the stubs/backend server, started before MainActivity so that the app's
 * first image requests reach it. Pictures the app saves are caught by registering an output stream
 * on the content resolver before the save. Results are checked on decoded pixels, on shadow
 * WallpaperManager's bitmap, on toasts and on the favourites stored in Room. Helpers wait for
 * content from the network instead of assuming it is there.
 */
package com.velrovan.vietnameseuniversalversion

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import com.velrovan.vietnameseuniversalversion.view.image.findPrevious_Screen
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Quotes, wallpapers and the editors, over the backend stand-in's images (solid colours), drawn for real. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesTest : AppTest() {
    /**
     * startBackend must run before start() so that Api already points at the server when home
     * loads.
     */
    private fun open(part: String): ActivityScenario<MainActivity> = startBackend().let { start() }.also {
        tap("Sáng Thế Ký 1")
        rule.onNodeWithContentDescription("Menu").performClick()
        tap(part)
    }

    /**
     * onAllNodes returns an empty list rather than throwing, so the wait can poll until the text
     * has arrived.
     */
    private fun shows(text: String) = waitFor { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Taps what is described so (an image of a grid by its number, a heart) once the images came. */
    private fun tapDescribed(text: String) {
        waitFor { rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(text).performClick()
    }

    /** The system back, once the screen shown has taken it (its entry started when its transition ended). */
    private fun ActivityScenario<MainActivity>.back() {
        // This advances the Compose test clock, not real time.
        rule.mainClock.advanceTimeBy(1000)
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    /** What the app saves to the device's pictures as its first picture. */
    private fun picture() = ByteArrayOutputStream().also {
        // Whatever the app writes to the first picture URI lands in this buffer. It has to be
        // registered before the app saves.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), it)
    }

    private fun ByteArrayOutputStream.bitmap(): Bitmap {
        // Waiting for both the bytes and the toast means the save is reported done before the PNG
        // is decoded.
        waitFor { size() > 0 && ShadowToast.getTextOfLatestToast() == "Saved to Pictures." }
        return BitmapFactory.decodeByteArray(toByteArray(), 0, size())
    }

    /**
     * Only file names are compared, because the image URLs carry the server's port, which changes
     * each run.
     */
    private fun favourites(type: String) = (app as BibleApplication).database.favouriteimagedao().all(type).map { it.image.substringAfterLast('/') }

    @Test fun aQuoteIsFavouritedSharedAndDownloadedAndBackReturnsToItsCategory() {
        val picture = picture()
        open("Quotes").use {
            shows("Hope")
            tap("Hope")
            tapDescribed("2")
            tapDescribed("Favourite")
            assertEquals(listOf("quote_hope_2.png"), favourites("quotes"))
            tap("Download")
            // The top-left pixel of the saved file must match the colour of the category's image.
            assertEquals(0xFF1565C0.toInt(), picture.bitmap().getPixel(0, 0))
            tap("Share")
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            // Share opens a chooser, and the actual share intent travels inside it as
            // EXTRA_INTENT.
            val sent = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("image/png", sent.type)
            it.back()
            // Back from the image must return to its category list, not to an editor.
            assertEquals(Screen.imageshow.route, findPrevious_Screen)
            shows("Hope")
            rule.onNodeWithText("Edit text").assertDoesNotExist()
            it.back()
            rule.onNodeWithContentDescription("Favourites").performClick()
            // The favourites grid holds only the image favourited above, so it is number 1 there.
            tapDescribed("1")
            tapDescribed("Unfavourite")
            assertEquals(emptyList<String>(), favourites("quotes"))
            tapDescribed("Favourite")
            assertEquals(listOf("quote_hope_2.png"), favourites("quotes"))
        }
    }

    @Test fun aWallpaperIsSetAndFavouritedAndBackFromAFavouriteReturnsToTheWallpapers() {
        open("Wallpapers").use {
            shows("Sky")
            tap("Sky")
            tapDescribed("1")
            tap("Set as wallpaper")
            waitFor { ShadowToast.getTextOfLatestToast() == "Wallpaper set." }
            // The bitmap the shadow WallpaperManager holds for the system screen must carry the
            // image's colour.
            assertEquals(0xFF0277BD.toInt(), shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(0, 0))
            tapDescribed("Favourite")
            rule.onNodeWithContentDescription("Favourites").performClick()
            tapDescribed("1")
            it.back()
            // Back from a favourite must return to the wallpapers list.
            assertEquals(Screen.wallpapers.route, findPrevious_Screen)
            shows("Sky")
            assertEquals(listOf("wall_sky_1.png"), favourites("wallpapers"))
        }
    }

    @Test fun john316IsMadeIntoAnImageWhoseSavedPngHoldsTheText() {
        val picture = picture()
        startBackend()
        start("notification_content" to "0", "booknum" to "43", "chapternum" to "3", "versenum" to "16").use {
            // The verse is tapped by its full text as shown in the list.
            tap("16. Vì Đức Chúa Trời yêu thương thế gian, đến nỗi đã ban Con một của Ngài, hầu cho hễ ai tin Con ấy không bị hư mất mà được sự sống đời đời.")
            tap("Image")
            tapDescribed("1")
            tap("A+")
            tap("Save")
            val png = picture.bitmap()
            assertEquals(0xFF2E7D32.toInt(), png.getPixel(0, 0))
            // Every fourth pixel in each direction is sampled. More than 100 white samples on the
            // coloured background show that the verse text was drawn into the PNG.
            val white = (0 until png.height step 4).sumOf { y -> (0 until png.width step 4).count { x -> png.getPixel(x, y) == Color.WHITE } }
            assertTrue(white > 100)
            // One tap on A+ must leave the editor's size at 18.
            it.onActivity { activity -> assertEquals(18, activity.getViewModel<EditImageViewModel>().size.value) }
        }
    }

    @Test fun theTextEditorsRefuseAnEmptyTextAndSaveATypedOne() {
        val picture = picture()
        open("Quotes").use {
            tap("Write a text")
            // Saving with no text typed must be refused with a toast and write nothing.
            tap("Save")
            assertEquals("Type a text first: an empty one is not saved.", ShadowToast.getTextOfLatestToast())
            rule.onNode(hasSetTextAction()).performTextInput("Grace")
            tap("Save")
            // A saved picture is 1080 pixels wide.
            assertEquals(1080, picture.bitmap().width)
            it.back()
            shows("Love")
            tap("Love")
            tapDescribed("1")
            tap("Edit text")
            shows("Your text")
            // The editor opened on a new image must start with an empty text, not "Grace" from the
            // save before.
            it.onActivity { activity -> assertEquals("", activity.getViewModel<EditImageViewModel>().text.value) }
        }
    }
}
