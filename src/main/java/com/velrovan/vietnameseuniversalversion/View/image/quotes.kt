package com.velrovan.vietnameseuniversalversion.view.image

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.favouriteimageentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.viewModel.verse_viewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val QUOTES = "quotes"
const val WALLPAPERS = "wallpapers"

/** A list from the server, empty until it comes (and when it can't be had); fetched again when key changes. */
@Composable
fun <T> served(key: Any?, fetch: suspend Api.() -> List<T>): List<T> =
    produceState(emptyList(), key) { value = runCatching { Api.audioinstance().fetch() }.getOrDefault(emptyList()) }.value

/** Images in a grid, each described by its name or its number and opening on a tap; the grid starts at first. */
@Composable
fun ColumnScope.imageGrid(images: List<String>, names: List<String?> = emptyList(), first: Int = 0, open: (Int) -> Unit) {
    LazyVerticalGrid(GridCells.Fixed(2), Modifier.weight(1f), rememberLazyGridState(first)) {
        itemsIndexed(images) { index, image ->
            Column(Modifier.padding(4.dp).clickable { open(index) }) {
                AsyncImage(image, names.getOrNull(index) ?: "${index + 1}", Modifier.fillMaxWidth().aspectRatio(1f).background(Color.LightGray), contentScale = ContentScale.Crop)
                names.getOrNull(index)?.let { Text(it, Modifier.padding(4.dp)) }
            }
        }
    }
}

/** A titled grid of images; the back arrow goes back one screen. */
@Composable
fun gridScreen(mainActivity: MainActivity, navController: NavHostController, title: String, images: List<String>, first: Int = 0, open: (Int) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, title, { navController.popBackStack() })
        imageGrid(images, first = first, open = open)
    }
}

/** An image large, under a title bar with actions and above a row of buttons; the system's back does onBack too. */
@Composable
fun largeImage(mainActivity: MainActivity, title: String, image: String?, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit, buttons: @Composable RowScope.() -> Unit) {
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, title, onBack, actions)
        AsyncImage(image, null, Modifier.weight(1f).fillMaxWidth().padding(8.dp), contentScale = ContentScale.Fit)
        Row(Modifier.fillMaxWidth(), content = buttons)
    }
}

/** The heart of an image: filled while it is a favourite (kept in Room); a tap toggles it. */
@Composable
fun favouriteHeart(mainActivity: MainActivity, image: String, type: String) {
    val dao = (mainActivity.application as BibleApplication).database.favouriteimagedao()
    var favourite by remember(image) { mutableStateOf(dao.has(image)) }
    IconButton({
        if (favourite) dao.delete(image) else dao.insert(favouriteimageentity(image, type))
        favourite = !favourite
    }) {
        Icon(
            if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            stringResource(if (favourite) R.string.unfavourite else R.string.favourite), tint = Color.White
        )
    }
}

fun favourites(mainActivity: MainActivity, type: String): List<String> =
    (mainActivity.application as BibleApplication).database.favouriteimagedao().all(type).map { it.image }

/** Back from an image shown large: to the grid of images or of wallpapers, whichever came last, else one screen. */
fun backToPrevious(navController: NavHostController) {
    if (!navController.popBackStack(findPrevious_Screen + "/{imagecategoryid}/{imagecategoryname}", false)) navController.popBackStack()
}

suspend fun loadBitmap(url: String): Bitmap = withContext(Dispatchers.IO) { URL(url).openStream().use(BitmapFactory::decodeStream) }

/** Loads the image, then does what with it; says so when it can't be had. */
fun withBitmap(mainActivity: MainActivity, url: String?, what: suspend (Bitmap) -> Unit) {
    mainActivity.lifecycleScope.launch {
        runCatching { what(loadBitmap(url!!)) }.onFailure { utils.ToastMessage(mainActivity, mainActivity.getString(R.string.not_saved)) }
    }
}

/** Saves a PNG into the device's pictures through MediaStore. */
suspend fun saveToPictures(context: Context, bitmap: Bitmap) = withContext(Dispatchers.IO) {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "bible_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}.also { utils.ToastMessage(context, context.getString(R.string.saved)) }

/** Sends a PNG through Android's share chooser, from the app's cache by its file provider. */
fun shareImage(mainActivity: MainActivity, bitmap: Bitmap) {
    val file = File(mainActivity.cacheDir, "shared/image.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(mainActivity, mainActivity.packageName + ".files", file)
    val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    mainActivity.startActivity(Intent.createChooser(send, mainActivity.resources.getString(R.string.share)))
}

/** Share and Download of an image. */
@Composable
fun RowScope.shareAndDownload(mainActivity: MainActivity, image: String?) {
    TextButton({ withBitmap(mainActivity, image) { shareImage(mainActivity, it) } }) { Text(stringResource(R.string.share)) }
    TextButton({ withBitmap(mainActivity, image) { saveToPictures(mainActivity, it) } }) { Text(stringResource(R.string.download)) }
}

/** The image-quote categories, each its name and cover; the heart opens the favourites, the pen a text of one's own. */
@Composable
fun quotes(mainActivity: MainActivity, navController: NavHostController) {
    val categories = served(QUOTES) { imageCategories(QUOTES) }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.quotes), { navController.popBackStack() }) {
            TextButton({ navController.navigate(Screen.texteditor.route) }) { Text(stringResource(R.string.write_text), color = Color.White) }
            IconButton({ navController.navigate("${Screen.favouriter.route}/0") }) {
                Icon(Icons.Filled.List, stringResource(R.string.favourites), tint = Color.White)
            }
        }
        imageGrid(categories.map { it.image }, categories.map { it.name }) {
            navController.navigate("${Screen.imageshow.route}/${categories[it].id}/${categories[it].name}")
        }
    }
}

/** A quote image large: favourite, Share, Download, a text of one's own over it, and a verse image begun from it. */
@Composable
fun singleimage(index: String, mainActivity: MainActivity, navController: NavHostController, value: String, id: String) {
    val image = served(id) { images(id) }.getOrNull(index.toInt())?.image
    largeImage(mainActivity, value, image, { backToPrevious(navController) }, { image?.let { favouriteHeart(mainActivity, it, QUOTES) } }) {
        shareAndDownload(mainActivity, image)
        TextButton({ navController.navigate("${Screen.textquoteseditor.route}/$id/$value/$index") }) { Text(stringResource(R.string.edit_text)) }
        TextButton({
            // The verse chosen on home, else the first of the chapter read there.
            val read = ViewModelProvider(mainActivity)[verse_viewModel::class.java]
            val verse = (read.selected.value - 1).coerceAtLeast(0)
            navController.navigate("${Screen.quoteverseimage.route}/$id/$value/$verse/${read.book.value}/${read.chapter.value}/${read.version.value}")
        }) { Text(stringResource(R.string.verse_image)) }
    }
}

/** The favourite quote images, from position on; a tap shows one large. */
@Composable
fun favouriteScreen(navController: NavHostController, mainActivity: MainActivity, position: String) {
    val images = remember { favourites(mainActivity, QUOTES) }
    gridScreen(mainActivity, navController, stringResource(R.string.favourites), images, position.toIntOrNull() ?: 0) { navController.navigate("${Screen.fav.route}/$it") }
}

/** A favourite quote image large, with its heart to unfavourite it and Share. */
@Composable
fun favouritequotes(navController: NavHostController, mainActivity: MainActivity, index: String) {
    val image = remember { favourites(mainActivity, QUOTES) }.getOrNull(index.toInt())
    largeImage(mainActivity, stringResource(R.string.favourites), image, { navController.popBackStack() }, { image?.let { favouriteHeart(mainActivity, it, QUOTES) } }) {
        shareAndDownload(mainActivity, image)
    }
}
