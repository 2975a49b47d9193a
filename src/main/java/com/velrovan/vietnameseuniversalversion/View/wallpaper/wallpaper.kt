/*
 * Drives the wallpaper screens: a category grid, a category's wallpaper grid, a large view of one
 * wallpaper and a grid of favourite wallpapers. A tap on a category navigates with its id and
 * name. A tap on a wallpaper navigates to the large view with its index and a from value. From is
 * either the category id or FAVOURITES, so the large view looks the index up again in that same
 * source: the list served gives for that key, or the favourites list. The category fetch is gated
 * by the top-level wallpaperCategoriesAsked flag.
 */
package com.velrovan.vietnameseuniversalversion.view.wallpaper

import android.app.WallpaperManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.imageitem
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.image.WALLPAPERS
import com.velrovan.vietnameseuniversalversion.view.image.backToPrevious
import com.velrovan.vietnameseuniversalversion.view.image.favouriteHeart
import com.velrovan.vietnameseuniversalversion.view.image.favourites
import com.velrovan.vietnameseuniversalversion.view.image.gridScreen
import com.velrovan.vietnameseuniversalversion.view.image.imageGrid
import com.velrovan.vietnameseuniversalversion.view.image.largeImage
import com.velrovan.vietnameseuniversalversion.view.image.saveToPictures
import com.velrovan.vietnameseuniversalversion.view.image.served
import com.velrovan.vietnameseuniversalversion.view.image.withBitmap
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Whether the categories were asked of the server since their entry last composed, which resets it. */
var wallpaperCategoriesAsked = false

/** The from of wallpaperdownload when it shows a favourite. */
private const val FAVOURITES = "fav"

/** The wallpaper categories; the heart opens the favourite wallpapers. */
@Composable
fun wallpapercategory(navController: NavHostController, mainActivity: MainActivity) {
    // remember keeps the list across recompositions. It starts empty, so the grid is blank until a
    // fetch succeeds, and as a state list its clear and addAll trigger a redraw.
    val categories = remember { mutableStateListOf<imageitem>() }
    // Asked once each time the entry composes, not again when only this screen recomposes.
    if (!wallpaperCategoriesAsked) {
        // Set before launching, so a recomposition while the request is in flight does not start a
        // second one.
        wallpaperCategoriesAsked = true
        // Runs in the activity's lifecycleScope, so it is cancelled with the activity, not when
        // this screen leaves composition.
        mainActivity.lifecycleScope.launch {
            // runCatching swallows network and parse failures, leaving the list as it was with no
            // retry until the flag is reset. Clearing first makes a success replace the list
            // rather than append to it.
            runCatching { Api.audioinstance().imageCategories(WALLPAPERS) }.onSuccess { categories.clear(); categories.addAll(it) }
        }
    }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.wallpapers), { navController.popBackStack() }) { favouritesButton(navController) }
        // Images and names come from the same list in the same order, so the tapped index picks
        // the matching category below.
        imageGrid(categories.map { it.image }, categories.map { it.name }) {
            // A null name is written into the route as the text "null".
            navController.navigate("${Screen.wallpapers.route}/${categories[it].id}/${categories[it].name}")
        }
    }
}

@Composable
private fun favouritesButton(navController: NavHostController) {
    // Opens the favourites grid at index 0.
    IconButton({ navController.navigate("${Screen.wallapaperfav.route}/0") }) {
        Icon(Icons.Filled.List, stringResource(R.string.favourites), tint = Color.White)
    }
}

/** A category's wallpapers in a grid; a tap shows one large. */
@Composable
fun wallpapers(mainActivity: MainActivity, navController: NavHostController, categoryId: String, categoryNames: String) {
    // Keeps the server's order, so an index here matches the one wallpaperdownload reads from
    // served with the same key.
    val wallpapers = served(categoryId) { images(categoryId) }.map { it.image }
    // Passes the category id as from, which tells wallpaperdownload to use this category's list.
    gridScreen(mainActivity, navController, categoryNames, wallpapers) { navController.navigate("${Screen.wallpapersdownload.route}/$it/$categoryId") }
}

/** A wallpaper large, of the category from or of the favourites: Set as wallpaper, Download and its heart. */
@Composable
fun wallpaperdownload(index: String, mainActivity: MainActivity, navController: NavHostController, from: String) {
    // Read once when this entry first composes and kept across recompositions.
    val favourite = remember { favourites(mainActivity, WALLPAPERS) }
    // getOrNull gives null for an index past the end, for example 5 in a list of three, and
    // largeImage then gets null. Favourites are used as they are, while category items give their
    // image field.
    val image = if (from == FAVOURITES) favourite.getOrNull(index.toInt()) else served(from) { images(from) }.getOrNull(index.toInt())?.image
    largeImage(mainActivity, stringResource(R.string.wallpapers), image, { backToPrevious(navController) }, {
        // The heart is drawn only when an image was found.
        image?.let { favouriteHeart(mainActivity, it, WALLPAPERS) }
        favouritesButton(navController)
    }) {
        TextButton({
            withBitmap(mainActivity, image) {
                // setBitmap runs on the IO dispatcher. The toast follows it, so it is not reached
                // if setBitmap throws.
                withContext(Dispatchers.IO) { WallpaperManager.getInstance(mainActivity).setBitmap(it) }
                utils.ToastMessage(mainActivity, mainActivity.getString(R.string.wallpaper_set))
            }
        }) { Text(stringResource(R.string.set_as_wallpaper)) }
        // Takes the same bitmap path as the button above, but saves it to pictures instead of
        // setting it as wallpaper.
        TextButton({ withBitmap(mainActivity, image) { saveToPictures(mainActivity, it) } }) { Text(stringResource(R.string.download)) }
    }
}

/** The favourite wallpapers, from index on; a tap shows one large. */
@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, index: String) {
    val images = remember { favourites(mainActivity, WALLPAPERS) }
    // A missing or non-numeric index starts the grid at 0.
    gridScreen(mainActivity, navController, stringResource(R.string.favourites), images, index.toIntOrNull() ?: 0) {
        // The index is a position in the favourites list, and FAVOURITES as from makes
        // wallpaperdownload look it up there.
        navController.navigate("${Screen.wallpapersdownload.route}/$it/$FAVOURITES")
    }
}
