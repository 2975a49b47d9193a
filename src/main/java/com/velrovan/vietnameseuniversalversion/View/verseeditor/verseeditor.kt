/*
 * Builds verse images. verseText turns route arguments into a verse with its reference. verseimage
 * lists server backgrounds and navigates to Imageedit with the chosen index and the same verse
 * arguments, and Imageedit puts the text into EditImageViewModel before handing off to editor.
 * editor previews the text in a PREVIEW-dp square and writes size, place and colour into the view
 * model. Save and Share go through edited, which renders with drawText on a coroutine; drawText
 * repeats the preview's layout in pixels, so changes to padding, alignment or placement in editor
 * must be mirrored there.
 */
package com.velrovan.vietnameseuniversalversion.view.verseeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import com.velrovan.vietnameseuniversalversion.view.image.imageGrid
import com.velrovan.vietnameseuniversalversion.view.image.loadBitmap
import com.velrovan.vietnameseuniversalversion.view.image.saveToPictures
import com.velrovan.vietnameseuniversalversion.view.image.served
import com.velrovan.vietnameseuniversalversion.view.image.shareImage
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import kotlinx.coroutines.launch

/** The plain background of a text without an image. */
private val plain = Color(0xFF37474F)

/** The side of the editor's square, in dp. */
private const val PREVIEW = 200

/** The verse (its index in the chapter) of a version, with its reference. */
fun verseText(mainActivity: MainActivity, index: String?, booknum: String?, chapternum: String?, version: String?): String {
    // Every argument is forced with !!, and toInt throws on a non-number, so each one must be
    // present and numeric. index counts from 0 among the filtered verses of the chapter, which is
    // why the reference prints verse.verse: index "2" picks the third verse found and prints that
    // verse's own number.
    val book = booknum!!.toInt()
    val verse = ViewModelProvider(mainActivity)[verse_viewModel::class.java].versesOf(version!!.toInt())
        .filter { it.book == book && it.chapter == chapternum!!.toInt() }.getOrNull(index!!.toInt())
        ?: return mainActivity.getString(R.string.chapter_not_shipped)
    return "${verse.text}\n${ViewModelProvider(mainActivity)[BibleViewModel::class.java].getBookname(book)} $chapternum:${verse.verse}"
}

/** The verse over a choice of backgrounds from the server; choosing one opens the image editor. */
@Composable
fun verseimage(mainActivity: MainActivity, navController: NavHostController, index: String?, booknum: String?, chapternum: String?, bibleviewmodel: String?) {
    // Imageedit calls the same lookup and finds the background by the grid index passed in the
    // route, so both lists must come back in the same order.
    val backgrounds = served(Unit) { images(null) }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.verse_image), { navController.popBackStack() })
        Text(verseText(mainActivity, index, booknum, chapternum, bibleviewmodel), Modifier.padding(16.dp))
        imageGrid(backgrounds.map { it.image }) { navController.navigate("${Screen.Imageedit.route}/$it/$index/$booknum/$chapternum/$bibleviewmodel") }
    }
}

/** The verse over the chosen background (index), its size, colour and place changed, saved and shared. */
@Composable
fun Imageedit(
    navController: NavHostController, mainActivity: MainActivity, index: String?, indextext: String?,
    viewmodel: EditImageViewModel, booknum: String?, chapternum: String?, bibleviewmodel: String?,
) {
    // The text is written from an effect keyed on these arguments. It runs after the first frame
    // and again only when one of them changes; until then the preview shows whatever the view
    // model held before.
    LaunchedEffect(indextext, booknum, chapternum) { viewmodel.text.value = verseText(mainActivity, indextext, booknum, chapternum, bibleviewmodel) }
    // An index past the list, or a list not yet filled, gives a null background, which editor
    // draws on the plain colour.
    val background = served(Unit) { images(null) }.getOrNull(index!!.toInt())?.image
    // Passing false hides the text field, so the verse cannot be typed over.
    editor(mainActivity, navController, stringResource(R.string.edit_image), viewmodel, background, false)
}

/**
 * The text of the view model over a background (a plain one without): buttons change its size, place and colour,
 * which the view model keeps; an editable text is typed under it. Save and Share draw the result into a PNG.
 */
@Composable
fun editor(mainActivity: MainActivity, navController: NavHostController, title: String, viewmodel: EditImageViewModel, background: String?, editable: Boolean) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        titleBar(mainActivity, title, { navController.popBackStack() })
        Box(Modifier.padding(8.dp).size(PREVIEW.dp).background(plain)) {
            background?.let { AsyncImage(it, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
            Text(
                viewmodel.text.value, Modifier.align(BiasAlignment(0f, viewmodel.place.value * 2 - 1)).padding(16.dp),
                Color(viewmodel.colour.value), viewmodel.size.value.sp, textAlign = TextAlign.Center
            )
        }
        if (editable) TextField(viewmodel.text.value, { viewmodel.text.value = it }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.your_text)) })
        Row {
            // Size steps by 2 sp and stops at 8; bigger has no upper limit.
            TextButton({ viewmodel.size.value = (viewmodel.size.value - 2).coerceAtLeast(8) }) { Text(stringResource(R.string.smaller)) }
            TextButton({ viewmodel.size.value += 2 }) { Text(stringResource(R.string.bigger)) }
            // Place steps by 0.1 and is clamped to 0..1, so the bias stays within -1..1 and the
            // ends are reached exactly despite float steps.
            TextButton({ viewmodel.place.value = (viewmodel.place.value - 0.1f).coerceAtLeast(0f) }) { Text(stringResource(R.string.up)) }
            TextButton({ viewmodel.place.value = (viewmodel.place.value + 0.1f).coerceAtMost(1f) }) { Text(stringResource(R.string.down)) }
        }
        // White and black come first, then the palette strings from utils; parseColor throws on a
        // string it cannot read.
        Row(Modifier.padding(8.dp)) {
            (listOf(Color.White, Color.Black) + utils.color_popup.map { Color(android.graphics.Color.parseColor(it)) }).forEach {
                // The colour is stored as an ARGB int, which both the preview Text and drawText's
                // paint read.
                Box(Modifier.padding(4.dp).size(28.dp).background(it).border(1.dp, Color.Gray).clickable { viewmodel.colour.value = it.toArgb() })
            }
        }
        Row {
            // Save and Share render the same image and differ only in what receives it.
            TextButton({ edited(mainActivity, viewmodel, background) { saveToPictures(mainActivity, it) } }) { Text(stringResource(R.string.save)) }
            TextButton({ edited(mainActivity, viewmodel, background) { shareImage(mainActivity, it) } }) { Text(stringResource(R.string.share)) }
        }
    }
}

/** Hands the edited image on; an empty text gives none, and says so. */
private fun edited(mainActivity: MainActivity, viewmodel: EditImageViewModel, background: String?, then: suspend (Bitmap) -> Unit) {
    // Text made only of spaces also counts as empty: the toast shows and nothing is rendered.
    if (viewmodel.text.value.isBlank()) return utils.ToastMessage(mainActivity, mainActivity.getString(R.string.empty_text))
    // The job runs on the activity's lifecycle scope, so it outlives this screen. Any failure in
    // loading the background, drawing or then shows the not-saved toast.
    mainActivity.lifecycleScope.launch {
        runCatching { then(drawText(background?.let { loadBitmap(it) }, viewmodel)) }.onFailure { utils.ToastMessage(mainActivity, mainActivity.getString(R.string.not_saved)) }
    }
}

/** The text drawn as the editor shows it, on a square of side pixels: its size scaled from the editor's square. */
fun drawText(background: Bitmap?, viewmodel: EditImageViewModel, side: Int = 1080): Bitmap {
    val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background is stretched to the whole square, while the preview crops it, so a non-square
    // image is framed differently in the file.
    if (background != null) canvas.drawBitmap(background, null, Rect(0, 0, side, side), null) else canvas.drawColor(plain.toArgb())
    // scale maps preview units to output pixels, treating sp and dp alike: 1080 / 200 = 5.4, so 20
    // sp text becomes 108 px and the 16 dp margin 86.4 px.
    val scale = side / PREVIEW.toFloat()
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = viewmodel.colour.value; textSize = viewmodel.size.value * scale }
    val text = viewmodel.text.value
    val margin = 16 * scale
    // Line width is the square less both margins, matching the preview's padding. For 1080 this is
    // 1080 − 172.8 = 907.2, truncated to 907.
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, (side - 2 * margin).toInt()).setAlignment(Layout.Alignment.ALIGN_CENTER).build()
    // Offset is the margin plus place times the free height. For a 500 px layout at place 0.5:
    // 86.4 + (907.2 − 500) × 0.5 = 290 px, so the text is centred as in the preview.
    canvas.translate(margin, margin + (side - 2 * margin - layout.height) * viewmodel.place.value)
    layout.draw(canvas)
    return bitmap
}
