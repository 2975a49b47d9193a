/*
 * Compose screens of the music player: home with albums, artists and songs, the show-more lists,
 * the album and artist song lists, the player, the queue and the user's playlists. Every screen
 * gets the same activity-scoped view model through music(), so data one screen stores is what the
 * next screen reads; openSongs, for example, fills list and listTitle before it navigates. Three
 * file-level states link the screens as well: songRow sets menuSong and tempSongImage, which open
 * songMenu on whichever screen is showing, and the playlist list sets openPlaylist before
 * userdefineSongList reads it. Playlists are rows in the app database, read and written through
 * its playlist DAO.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.vietnameseuniversalversion.BibleApplication
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.imageitem
import com.velrovan.vietnameseuniversalversion.model.songitem
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.image.imageGrid
import com.velrovan.vietnameseuniversalversion.view.themeColor
import com.velrovan.vietnameseuniversalversion.view.titleBar
import com.velrovan.vietnameseuniversalversion.view.topBarButton
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel.Companion.ALBUMS
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel.Companion.ARTISTS
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel.Companion.SONGS
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The art of the song whose menu is open. */
val tempSongImage = mutableStateOf("")

/** The song whose menu is open, and the playlist opened. */
private val menuSong = mutableStateOf<songitem?>(null)
/**
 * Name of the playlist tapped in userdefineplayListView. userdefineSongList reads it when it first
 * composes, so it has to be set before navigating there; it stays empty until then.
 */
private val openPlaylist = mutableStateOf("")

/** The song menu's heading: the song's title. */
internal val SongMenuTitle: @Composable () -> Unit = {
    Text(menuSong.value?.title.orEmpty(), fontWeight = FontWeight.Bold)
}

/**
 * ViewModelProvider scoped to the activity hands back the same instance on every call from that
 * activity, which is what lets the screens share lists, queue and section.
 */
fun music(mainActivity: MainActivity) = ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]

/**
 * A missing MUSIC_APP_ID entry becomes an empty string here rather than null.
 */
private fun appId(mainActivity: MainActivity) = sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID).orEmpty()

/**
 * Looks up the DAO afresh on each call; it needs the application to be a BibleApplication.
 */
private fun playlists(mainActivity: MainActivity) = (mainActivity.application as BibleApplication).database.userdefineplaylistDao()

/** Opens the songs of an album or an artist, fetched from the server, at route. */
fun openSongs(mainActivity: MainActivity, navController: NavHostController, title: String, route: String, album: String? = null, artist: String? = null) {
    // Runs in the activity's lifecycleScope, so a fetch still pending is cancelled when the
    // activity is destroyed.
    mainActivity.lifecycleScope.launch {
        // Any exception from the request ends the coroutine quietly: the shared list is left as it
        // was and no navigation happens.
        val songs = runCatching { Api.audioinstance().songs(appId(mainActivity), album, artist) }.getOrElse { return@launch }
        // Title and list are replaced before navigate, so the destination's first frame already
        // shows the new songs instead of the previous album's.
        music(mainActivity).run {
            listTitle.value = title
            list.clear()
            list.addAll(songs)
        }
        navController.navigate(route)
    }
}

/** Albums, artists and songs, each with show more; search and the playlists above. */
@Composable
fun musicPlayerHome(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    // Keyed on Unit, so load runs once each time home enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.load(appId(mainActivity)) }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.music), { navController.popBackStack() }) {
            topBarButton(R.string.search, { navController.navigate(Screen.songsearchScreen.route) }, icon = MusicPlayerHomeSearchIcon.content)
            topBarButton(R.string.playlists, { navController.navigate(Screen.userdefineplayListView.route) }, icon = MusicPlayerHomeLibraryIcon.content)
        }
        LazyColumn {
            // The album name is both the screen title and the server filter; a null name throws at
            // !!, so every album here must have a name.
            covers(mainActivity, navController, R.string.albums, ALBUMS, model.albums) { openSongs(mainActivity, navController, it.name!!, Screen.songListScreen.route, album = it.name) }
            covers(mainActivity, navController, R.string.artists, ARTISTS, model.artists) { openSongs(mainActivity, navController, it.name!!, Screen.artistScreen.route, artist = it.name) }
            item { section(mainActivity, navController, R.string.songs, SONGS) }
            // At most five rows: 3 songs give 3 rows, 12 give 5. Each row still gets the whole
            // model.songs list, so a tap queues every song, not only the five shown.
            item { Column { repeat(model.songs.size.coerceAtMost(5)) { songRow(mainActivity, navController, model.songs, it) } } }
        }
    }
    // Placed after the Column so the dialog overlays home whenever menuSong is set.
    songMenu(mainActivity)
}

/**
 * Header row of a home section; Show more stores the section code, which showMoreScreen uses to
 * choose its title and content.
 */
@Composable
private fun section(mainActivity: MainActivity, navController: NavHostController, title: Int, section: Int) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), Modifier.weight(1f), fontWeight = FontWeight.Bold)
        TextButton({
            // Set before navigate so showMoreScreen reads the right section on its first
            // composition.
            music(mainActivity).section.intValue = section
            navController.navigate(Screen.showMoreScreen.route)
        }) { Text(stringResource(R.string.show_more)) }
    }
}

/**
 * Adds two lazy items, the section header and a horizontal row of covers framed by a spacer at
 * each end.
 */
private fun LazyListScope.covers(mainActivity: MainActivity, navController: NavHostController, title: Int, section: Int, items: List<imageitem>, open: (imageitem) -> Unit) {
    item { section(mainActivity, navController, title, section) }
    item {
        LazyRow {
            item(content = MusicPlayerHomeRowStartSpacer.content)
            items(items) {
                Column(Modifier.padding(4.dp).clickable { open(it) }) {
                    // The LightGray background shows while the image loads or if it fails to load.
                    AsyncImage(it.image, it.name, Modifier.size(96.dp).background(Color.LightGray))
                    Text(it.name.orEmpty())
                }
            }
            item(content = MusicPlayerHomeRowEndSpacer.content)
        }
    }
}

/** A song of a list: a tap makes the list the queue, plays it and opens the player; its menu offers the queue and the playlists. */
@Composable
fun songRow(mainActivity: MainActivity, navController: NavHostController, songs: List<songitem>, index: Int, marked: Boolean = false, onClick: (() -> Unit)? = null) {
    // index must be within songs, or this throws.
    val song = songs[index]
    Row(
        Modifier.fillMaxWidth().background(if (marked) Color(0x33000000) else Color.Transparent).clickable {
            // When onClick is given, invoke returns Unit, which is non-null, so the ?: branch is
            // skipped and the custom action fully replaces play-and-open.
            onClick?.invoke() ?: run {
                // toList hands play a copy, so the queue stays the same if the screen's list is
                // cleared or refilled later.
                music(mainActivity).play(songs.toList(), index)
                navController.navigate(Screen.audioPlayerScreen.route)
            }
        }.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(song.image, null, Modifier.size(48.dp).background(Color.LightGray))
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(song.title, fontWeight = if (marked) FontWeight.Bold else FontWeight.Normal)
            Text(song.artist)
        }
        // Both states must be set: menuSong opens songMenu, and tempSongImage is the image
        // SongMenuSingletons.artwork loads.
        IconButton({ menuSong.value = song; tempSongImage.value = song.image }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.song_menu)) }
    }
}

/** The song menu: its art and title, Add to queue and Add to playlist (one of the user's). */
@Composable
fun songMenu(mainActivity: MainActivity) {
    // No dialog while no song is chosen. choosing is only remembered while the dialog is composed,
    // so it also resets when the menu goes away.
    val song = menuSong.value ?: return
    var choosing by remember { mutableStateOf(false) }
    // Clears the song and the step, so the next menu opens on the buttons rather than the playlist
    // list.
    val close = { menuSong.value = null; choosing = false }
    AlertDialog(
        onDismissRequest = close,
        title = SongMenuSingletons.title,
        text = {
            Column {
                Box(Modifier.size(96.dp)) { SongMenuSingletons.artwork() }
                // Playlist names are read from the DAO during composition; each button adds this
                // song as a new row of that playlist, shows a toast and closes the menu.
                if (choosing) playlists(mainActivity).playlists().forEach { name ->
                    TextButton({
                        playlists(mainActivity).insert(userdefineplaylistEntity(0, name, song.id, song.title, song.artist, song.image, song.audio))
                        utils.ToastMessage(mainActivity, mainActivity.getString(R.string.added_to, name))
                        close()
                    }) { Text(name) }
                }
            }
        },
        confirmButton = {
            TextButton({ choosing = true }) { Text(stringResource(R.string.add_to_playlist)) }
        },
        dismissButton = {
            TextButton({
                // Adds the song to the current queue and shows the up_next label in the toast.
                music(mainActivity).addToQueue(song)
                utils.ToastMessage(mainActivity, mainActivity.getString(R.string.added_to, mainActivity.getString(R.string.up_next)))
                close()
            }) { Text(stringResource(R.string.add_to_queue)) }
        },
    )
}

/** The songs of the list opened, under its title. */
@Composable
private fun songs(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    Column(Modifier.fillMaxSize()) {
        // listTitle and list hold whatever openSongs stored last.
        titleBar(mainActivity, model.listTitle.value, { navController.popBackStack() })
        LazyColumn { itemsIndexed(model.list) { index, _ -> songRow(mainActivity, navController, model.list, index) } }
    }
    songMenu(mainActivity)
}

/**
 * The album and artist routes show the same shared list; only the route opened by openSongs
 * differs.
 */
@Composable
fun songListScreen(mainActivity: MainActivity, navController: NavHostController) = songs(mainActivity, navController)

@Composable
fun artistScreen(mainActivity: MainActivity, navController: NavHostController) = songs(mainActivity, navController)

/** All of a section of music home: the albums, the artists or the songs. */
@Composable
fun showMoreScreen(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    // section indexes the three-item title list below, so it must be 0, 1 or 2, and the title
    // matches only if ALBUMS, ARTISTS and SONGS follow that order.
    val section = model.section.intValue
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(listOf(R.string.albums, R.string.artists, R.string.songs)[section]), { navController.popBackStack() })
        if (section == SONGS) LazyColumn { itemsIndexed(model.songs) { index, _ -> songRow(mainActivity, navController, model.songs, index) } }
        else {
            val items = if (section == ALBUMS) model.albums else model.artists
            // The images and names are passed as two parallel lists, and the grid's callback gives
            // an index into items.
            imageGrid(items.map { it.image }, items.map { it.name }) { index ->
                val name = items[index].name!!
                // Albums open at songListScreen with the album filter, artists at artistScreen
                // with the artist filter.
                if (section == ALBUMS) openSongs(mainActivity, navController, name, Screen.songListScreen.route, album = name)
                else openSongs(mainActivity, navController, name, Screen.artistScreen.route, artist = name)
            }
        }
    }
    songMenu(mainActivity)
}

/** The song played: its art, title and artist, a seek bar, previous, play or pause, and next; the list icon opens the queue. */
@Composable
fun audioPlayerScreen(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    val song = model.song()
    // position is the fraction of the song played, from 0 to 1, which is also the Slider's default
    // range.
    var position by remember { mutableFloatStateOf(0f) }
    // Keyed on song, so the polling loop restarts when the song changes and stops when the screen
    // leaves composition.
    LaunchedEffect(song) {
        while (true) {
            // Every 500 ms: 30000 ms played of 120000 gives 0.25. A duration of 0 or less gives 0,
            // and a missing service or player leaves position unchanged.
            model.service?.player?.let { position = if (it.duration > 0) it.currentPosition.toFloat() / it.duration else 0f }
            delay(500)
        }
    }
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        titleBar(mainActivity, stringResource(R.string.music), { navController.popBackStack() }) {
            IconButton({ navController.navigate(Screen.queueScreen.route) }) { Icon(Icons.Filled.List, stringResource(R.string.up_next), tint = Color.White) }
        }
        AsyncImage(song?.image, null, Modifier.padding(16.dp).size(180.dp).background(Color.LightGray))
        Text(song?.title.orEmpty(), fontWeight = FontWeight.Bold)
        Text(song?.artist.orEmpty())
        // Setting position first moves the thumb during a drag without waiting for the next poll;
        // 0.5 of a 120000 ms song seeks to 60000.
        Slider(position, { fraction ->
            position = fraction
            model.service?.player?.run { seekTo((duration * fraction).toLong()) }
        }, Modifier.padding(16.dp))
        Row {
            TextButton(model::previous) { Text(stringResource(R.string.previous)) }
            // The label reads Pause while playing.value is true and Play otherwise.
            TextButton(model::pause) { Text(stringResource(if (model.playing.value) R.string.pause else R.string.play)) }
            TextButton(model::next) { Text(stringResource(R.string.next)) }
        }
    }
}

/** The queue, "Up Next", the song played marked; a tap plays another. */
@Composable
fun queueScreen(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    Column(Modifier.fillMaxSize()) {
        // The heading sits on a full-width strip in the theme colour.
        Box(Modifier.fillMaxWidth().background(themeColor(mainActivity))) { QueueScreenSingletons.upNextHeading() }
        LazyColumn {
            // The row at model.current is marked, and its custom onClick skips within the existing
            // queue instead of replacing it and navigating.
            itemsIndexed(model.queue) { index, _ ->
                songRow(mainActivity, navController, model.queue, index, index == model.current.intValue) { model.skipTo(index) }
            }
        }
    }
    songMenu(mainActivity)
}

/** The user's playlists: made by name (an empty name refused), each under a cover of its first songs' art; a tap opens one. */
@Composable
fun userdefineplayListView(mainActivity: MainActivity, navController: NavHostController) {
    val dao = playlists(mainActivity)
    // The names are a snapshot read once when the screen enters composition; they are not
    // observed, so every insert and delete below reads them again.
    var names by remember { mutableStateOf(dao.playlists()) }
    var name by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, stringResource(R.string.playlists), { navController.popBackStack() })
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(name, { name = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.playlist_name)) })
            TextButton({
                // Empty or whitespace-only names get a toast and nothing is stored. Because
                // isBlank covers whitespace, the trimmed name stored below is never empty.
                if (name.isBlank()) return@TextButton utils.ToastMessage(mainActivity, mainActivity.getString(R.string.empty_playlist_name))
                // A playlist is created by inserting a row with only its name set; "  Rock " is
                // stored as "Rock".
                dao.insert(userdefineplaylistEntity(playlist = name.trim()))
                names = dao.playlists()
                name = ""
            }) { Text(stringResource(R.string.create)) }
        }
        LazyColumn {
            items(names) { playlist ->
                Row(Modifier.fillMaxWidth().clickable {
                    // Set before navigate, since userdefineSongList reads it on its first
                    // composition.
                    openPlaylist.value = playlist
                    navController.navigate(Screen.userdefineSongList.route)
                }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The playlist's songs are read from the DAO for each row on each composition
                    // and wrapped in a Ref.ObjectRef for playlistCover.
                    Box(Modifier.size(64.dp)) { playlistCover(Ref.ObjectRef<List<userdefineplaylistEntity>>().apply { element = dao.songs(playlist) }) }
                    Text(playlist, Modifier.weight(1f).padding(8.dp))
                    // Deletes by name, then reads the names again so the row disappears.
                    IconButton({ dao.delete(playlist); names = dao.playlists() }) { Icon(Icons.Filled.Delete, stringResource(R.string.delete)) }
                }
            }
        }
    }
}

/** The art of the first four songs, two by two; the placeholder while the playlist has fewer. */
@Composable
fun playlistCover(getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>) {
    // This guard is what keeps indexes 0 to 3 valid here and in the third- and fourth-song image
    // classes, which index 2 and 3.
    if (getsongs.element.size < 4) return UserdefineplayListViewPlaceholder()
    Column {
        Row(Modifier.weight(1f)) {
            AsyncImage(getsongs.element[0].song_image, null, Modifier.weight(1f).aspectRatio(1f))
            AsyncImage(getsongs.element[1].song_image, null, Modifier.weight(1f).aspectRatio(1f))
        }
        Row(Modifier.weight(1f)) {
            Box(Modifier.weight(1f).aspectRatio(1f)) { UserdefinePlaylistThirdSongImage(getsongs)() }
            Box(Modifier.weight(1f).aspectRatio(1f)) { UserdefinePlaylistFourthSongImage(getsongs)() }
        }
    }
}

/** The songs of the playlist opened: Play plays them from the first, a tap from that one, the bin removes one. */
@Composable
fun userdefineSongList(mainActivity: MainActivity, navController: NavHostController) {
    val dao = playlists(mainActivity)
    // Rows are read once for the playlist opened. songs is rebuilt from them on every
    // recomposition, in the same order, so an index means the same song in both.
    var rows by remember { mutableStateOf(dao.songs(openPlaylist.value)) }
    val songs = rows.map { songitem(it.song_id, it.title, it.artist, "", it.song_image, it.audio) }
    Column(Modifier.fillMaxSize()) {
        titleBar(mainActivity, openPlaylist.value, { navController.popBackStack() }) {
            IconButton({
                // The button is disabled while the playlist is empty, so index 0 exists whenever
                // it is tapped.
                music(mainActivity).play(songs, 0)
                navController.navigate(Screen.audioPlayerScreen.route)
            }, enabled = songs.isNotEmpty()) { Icon(Icons.Filled.PlayArrow, stringResource(R.string.play), tint = Color.White) }
        }
        LazyColumn {
            itemsIndexed(rows) { index, row ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { songRow(mainActivity, navController, songs, index) }
                    // Removes by row id, so only that one entry goes even when the same song
                    // appears twice; then the rows are read again.
                    IconButton({ dao.remove(row.id); rows = dao.songs(openPlaylist.value) }) { Icon(Icons.Filled.Delete, stringResource(R.string.remove)) }
                }
            }
        }
    }
    // Lets the song menu open from this list as well.
    songMenu(mainActivity)
}
