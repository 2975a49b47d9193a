/*
 * A music search screen. The query field sits in a bar in the theme colour, a row of chips picks
 * what is searched, and the list below shows matches for the trimmed query. The chosen chip is the
 * global clickmode, so the choice outlasts this screen and is read on every composition. Songs
 * match on title. Artists and albums match on name, and a tap opens their song list screen.
 * songMenu is composed after the column on every pass.
 */
package com.velrovan.vietnameseuniversalversion.View

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.music
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.openSongs
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.songMenu
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View.songRow
import com.velrovan.vietnameseuniversalversion.view.themeColor

/** The chips of the music search; clickmode is the one chosen, which the results are of. */
val searchcontent = listOf("Songs", "Artists", "Albums")
/**
 * An index into searchcontent: 0 searches songs, 1 searches artists, and any other value searches
 * albums.
 */
val clickmode = mutableStateOf(0)

/** The songs, artists or albums of the music app whose name holds the words typed; none for no words. */
@Composable
fun songsearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    val model = music(mainActivity)
    var query by remember { mutableStateOf("") }
    // Trimmed, so spaces alone count as no words and show no list.
    val words = query.trim()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().background(themeColor(mainActivity)), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ navController.popBackStack() }, content = SongsearchBackIcon)
            TextField(query, { query = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.search), color = Color.White) },
                colors = TextFieldDefaults.textFieldColors(textColor = Color.White))
        }
        // One chip for each searchcontent entry, each drawn by SongsearchChip with its index.
        LazyRow(Modifier.background(Color(0xFF15226D)).padding(8.dp)) { items(searchcontent.size, itemContent = SongsearchChip) }
        if (words.isNotEmpty()) LazyColumn {
            if (clickmode.value == 0) {
                val found = model.songs.filter { it.title.contains(words, true) }
                // songRow gets the whole filtered list and the row's index in it, not just the
                // song.
                itemsIndexed(found) { index, _ -> songRow(mainActivity, navController, found, index) }
            } else {
                val artists = clickmode.value == 1
                // name is asserted non-null with !! both when filtering and when shown.
                items((if (artists) model.artists else model.albums).filter { it.name!!.contains(words, true) }) {
                    Text(it.name!!, Modifier.fillMaxWidth().clickable {
                        // An artist opens artistScreen with artist set, and an album opens
                        // songListScreen with album set; each is titled with the name.
                        if (artists) openSongs(mainActivity, navController, it.name, Screen.artistScreen.route, artist = it.name)
                        else openSongs(mainActivity, navController, it.name, Screen.songListScreen.route, album = it.name)
                    }.padding(16.dp))
                }
            }
        }
    }
    songMenu(mainActivity)
}
