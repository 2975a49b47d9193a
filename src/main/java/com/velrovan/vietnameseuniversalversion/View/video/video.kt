/*
 * Shows video categories from the server, a category's video list, a player for one video and a
 * screen of favourite videos. Two top-level Compose states carry the choice between screens:
 * videoresponse1 holds the list of the category opened and videoId the index to play. Navigating
 * to a player therefore works by setting them first, not by reading the route. Both player screens
 * go through player, which drives the activity-wide ExoPlayer and PlayerView kept in utils and
 * stores favourites through the application database's DAO. report posts a reason through Api.
 */
package com.velrovan.vietnameseuniversalversion.view.video

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.MediaItem
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.favouritevideoentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.videoresponse
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.image.imageGrid
import com.velrovan.vietnameseuniversalversion.view.image.served
import com.velrovan.vietnameseuniversalversion.view.send
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.utils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The videos of the category opened; null until they come. */
var videoresponse1: videoresponse? by mutableStateOf(null)

/** The index of the video played, in the list it was chosen from. */
var videoId by mutableIntStateOf(0)

/**
 * The DAO is called straight from composition and click handlers here, not from a coroutine.
 */
private fun favouriteVideos(mainActivity: MainActivity) = (mainActivity.application as BibleApplication).database.favouritevideodao()

/** Opens the favourite videos at the one numbered index. */
private fun openFavourite(navController: NavHostController, route: String, favourite: favouritevideoentity, index: Int) {
    // videoId must be set before navigating because favvideoplaydemo reads it to pick the video.
    // Uri.encode also encodes '/', so a thumbnail URL stays one route segment.
    videoId = index
    navController.navigate("$route/${Uri.encode(favourite.thumbnail)}/${favourite.video_id}")
}

/** The video categories; the list icon opens the favourite videos. */
@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    val categories = served(Unit) { videoCategories() }
    // This is remembered without a key, so the first favourite is read once when the screen is
    // composed. Favourites added later do not show the list icon until the screen is composed
    // anew.
    val favourite = remember { favouriteVideos(mainActivity).all().firstOrNull() }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.videos), { navController.popBackStack() }) {
            // This always opens at index 0; the route carries the first favourite's thumbnail and
            // id.
            if (favourite != null) IconButton({ openFavourite(navController, Screen.videofav.route, favourite, 0) }) {
                Icon(Icons.Filled.List, stringResource(R.string.favourites), tint = Color.White)
            }
        }
        // Images and names are two lists in the same order, so the tapped index names the same
        // category in both.
        imageGrid(categories.map { it.image }, categories.map { it.name }) {
            navController.navigate("${Screen.videoshow.route}/${categories[it].id}/${categories[it].name}")
        }
    }
}

/** A category's videos, fetched into videoresponse1 and drawn by VideoItemContent. */
@Composable
fun video_show(navController: NavHostController, mainActivity: MainActivity, cat_id: String?, cat_name: String?) {
    // Clearing to null first empties the list while the new category loads. A failed request
    // leaves it null, so the list stays empty and no error is shown.
    LaunchedEffect(cat_id) {
        videoresponse1 = null
        videoresponse1 = runCatching { videoresponse(Api.audioinstance().videos(cat_id)) }.getOrNull()
    }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, cat_name.orEmpty(), { navController.popBackStack() })
        // Each item gets only its index and reads videoresponse1 for the rest.
        LazyColumn { items(videoresponse1?.data?.size ?: 0) { VideoItemContent(it, mainActivity, navController, cat_name.orEmpty()) } }
    }
}

/** The thumbnail, at most width dp wide, leaving the date room beside it. */
@Composable
fun LeftSideImage(index: Int, context: Context, response: videoresponse, width: Int) {
    // The image takes 40% of the row, capped at width dp, in a 16:9 box whose grey background
    // shows behind the image.
    AsyncImage(response.data[index].thumbnail, context.getString(R.string.play), Modifier.fillMaxWidth(0.4f).widthIn(max = width.dp).aspectRatio(16 / 9f).background(Color.Gray))
}

/**
 * Shows the title in bold, cut to maxLines, two by default.
 */
@Composable
fun TitleText(index: Int, response: videoresponse, maxLines: Int = 2) {
    Text(response.data[index].title, Modifier.padding(5.dp), fontWeight = FontWeight.Bold, maxLines = maxLines)
}

/** "2026-11-02 10:30:00" as "2 Nov 2026"; a date in another form as it is. */
fun formatDateTime(created_at: String?): String = runCatching {
    // Both patterns use English, so the month reads "Nov" in any device language. A null date, or
    // one not matching the pattern, throws inside runCatching and comes back unchanged (empty for
    // null).
    SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(created_at!!)!!)
}.getOrDefault(created_at.orEmpty())

@Composable
fun ViewCountAndIcon(index: Int, response: videoresponse) {
    // A play icon with no description, beside view_count as given.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.PlayArrow, null)
        Text(response.data[index].view_count)
    }
}

/**
 * The shared player of MainActivity playing url, paused when the screen goes. A double tap, or the heart, toggles
 * the favourite; favouriting shows burst a moment.
 */
@Composable
private fun player(mainActivity: MainActivity, url: String?, favourite: favouritevideoentity?, burst: @Composable AnimatedVisibilityScope.() -> Unit) {
    val dao = favouriteVideos(mainActivity)
    // liked is re-read from the DAO whenever favourite changes, so switching video shows that
    // video's state. A null favourite makes toggle do nothing.
    var liked by remember(favourite) { mutableStateOf(favourite != null && dao.has(favourite.video_id)) }
    var shown by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val toggle = {
        if (favourite != null) {
            // The stored state changes first, then the flag. shown follows liked, so only
            // favouriting shows the burst, which the coroutine hides after 800 ms.
            if (liked) dao.delete(favourite.video_id) else dao.insert(favourite)
            liked = !liked
            shown = liked
            scope.launch { delay(800); shown = false }
        }
    }
    // Keyed on url: a new URL replaces the media item and starts playback. A null URL, or no
    // player in utils, leaves playback as it was.
    LaunchedEffect(url) {
        utils.exoPlayer?.run {
            setMediaItem(MediaItem.fromUri(url ?: return@run))
            prepare()
            play()
        }
    }
    // The shared player is only paused, not released, so other screens can reuse it.
    DisposableEffect(Unit) { onDispose { utils.exoPlayer?.pause() } }
    Box(Modifier.fillMaxWidth().aspectRatio(16 / 9f).background(Color.Black), contentAlignment = Alignment.Center) {
        // One PlayerView is reused across screens, and an Android view can have only one parent.
        // It is detached from any earlier parent before AndroidView adds it, or adding it would
        // throw. playerView must already be set.
        AndroidView({ utils.playerView!!.apply { (parent as? ViewGroup)?.removeView(this) } }, Modifier.fillMaxSize())
        // A transparent layer over the player catches double taps. Keying on favourite restarts
        // the gesture detector, so it calls a toggle that sees the current video.
        Box(Modifier.fillMaxSize().pointerInput(favourite) { detectTapGestures(onDoubleTap = { toggle() }) })
        // Drawn last, so the burst shows above the player and the tap layer.
        AnimatedVisibility(shown, content = burst)
    }
    IconButton(toggle) {
        Icon(if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, stringResource(if (liked) R.string.unfavourite else R.string.favourite))
    }
}

/** The video chosen of its category, with previous and next in it, favourite and Report. */
@Composable
fun videoplaydemo(mainActivity: MainActivity, navController: NavHostController, index: String?, catname: String?) {
    // If videoId is outside the list, for example while the list reloads, video is null: the title
    // is empty and the player gets no URL.
    val videos = videoresponse1?.data.orEmpty()
    val video = videos.getOrNull(videoId)
    var reporting by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, catname.orEmpty(), { navController.popBackStack() })
        // The entity is built from the current video, so favouriting here stores its id, title,
        // thumbnail and video URL.
        player(mainActivity, video?.video, video?.let { favouritevideoentity(it.video_id, it.title, it.thumbnail, it.video) }, VideoplaydemoSingletons.heart)
        Text(video?.title.orEmpty(), Modifier.padding(8.dp), fontWeight = FontWeight.Bold)
        Row {
            // Previous and next change the shared videoId. The screen recomposes with the new
            // video, and player's url key restarts playback; the enabled checks keep the index
            // within 0..size − 1.
            TextButton({ videoId-- }, enabled = videoId > 0) { Text(stringResource(R.string.previous)) }
            TextButton({ videoId++ }, enabled = videoId < videos.size - 1) { Text(stringResource(R.string.next)) }
            TextButton({ reporting = true }, content = VideoplaydemoSingletons.reportText)
        }
    }
    // The dialog shows only while reporting and while a video exists; close clears the flag.
    if (reporting && video != null) report(mainActivity, video.video_id) { reporting = false }
}

/** A reason for reporting the video, posted with its id; an empty one is refused. */
@Composable
private fun report(mainActivity: MainActivity, videoId: String, close: () -> Unit) {
    // The reason survives recomposition but is lost when the dialog closes.
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(R.string.report_video)) },
        text = { TextField(reason, { reason = it }, placeholder = { Text(stringResource(R.string.reason)) }) },
        confirmButton = {
            TextButton({
                // The dialog closes only when send's callback receives true; otherwise it stays
                // open with the reason kept for another try.
                if (reason.isBlank()) utils.ToastMessage(mainActivity, mainActivity.getString(R.string.empty_reason))
                else send(mainActivity, Api.audioinstance().report(videoId, reason)) { if (it) close() }
            }, content = VideoplaydemoSingletons.reportText)
        },
        dismissButton = { TextButton(close, content = VideoplaydemoSingletons.cancelText) },
    )
}

/** The favourite videos, playing the one chosen (videoId), with its heart to unfavourite it. */
@Composable
fun favvideoplaydemo(mainActivity: MainActivity, navController: NavHostController) {
    // Read once, so unfavouriting with the heart leaves the video in this list until the screen is
    // composed anew.
    val favourites = remember { favouriteVideos(mainActivity).all() }
    // The index comes from openFavourite, which sets videoId before navigating.
    val video = favourites.getOrNull(videoId)
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.favourites), { navController.popBackStack() })
        player(mainActivity, video?.video, video, FavvideoplaydemoSingletons.heart)
        LazyColumn {
            // Tapping a row navigates to the favourites route again with that row's index, adding
            // a new destination to the back stack.
            itemsIndexed(favourites) { index, favourite ->
                Row(Modifier.fillMaxWidth().clickable { openFavourite(navController, Screen.favvideo.route, favourite, index) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The grey background fills the 16:9 box behind the thumbnail.
                    AsyncImage(favourite.thumbnail, null, Modifier.width(96.dp).aspectRatio(16 / 9f).background(Color.Gray))
                    Text(favourite.title, Modifier.padding(8.dp))
                }
            }
        }
    }
}
