/*
 * Provides the reusable Compose pieces for a song search screen, held as top-level composable
 * lambdas so they can be passed straight into slots such as IconButton content or a lazy list
 * item. Most are fixed icons and buttons tinted white or black. SongsearchChip is the one piece
 * with state: it reads clickmode to decide whether index i is selected and writes i back to it
 * when tapped, and it looks up its label in searchcontent by that same index.
 */
package com.velrovan.vietnameseuniversalversion.View

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.view.utils

/**
 * The arrow's size comes from utils.iconfortopbar in dp. A null contentDescription means
 * accessibility services skip it.
 */
internal val SongsearchBackIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(
            utils.iconfortopbar.dp
        ), tint = Color.White
    )
}

/**
 * A Spacer has no content, so 8.dp padding on every side makes a gap of 16dp by 16dp.
 */
internal val SongsearchSpacer: @Composable (() -> Unit) = {
    Spacer(modifier = Modifier.padding(8.dp))
}

/**
 * This is the same arrow as SongsearchBackIcon but with no size modifier, so Icon's default size applies.
 */
internal val SongsearchPlainBackIcon: @Composable (() -> Unit) = {
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
}

/**
 * The library drawable is tinted white, so it is drawn as a single-colour shape.
 */
internal val SongsearchLibraryIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.ic_my_library), contentDescription = null, tint = Color.White
    )
}

/**
 * Tinted black, unlike the white icons around it, and given an empty description.
 */
internal val SongsearchSearchIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Default.Search, contentDescription = "", tint = Color.Black
    )
}

/**
 * The button's content is SongsearchSearchIcon, so it shows the black search icon.
 */
internal val SongsearchSearchButton: @Composable (() -> Unit) = {
    IconButton(onClick = { }, content = SongsearchSearchIcon)
}

internal val SongsearchMusicIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.musicplayericon),
        contentDescription = "",
        tint = Color.White
    )
}

/**
 * Wrapping SongsearchMusicIcon as IconButton content gives it the button's touch target.
 */
internal val SongsearchMusicButton: @Composable (() -> Unit) = {
    IconButton(onClick = { }, content = SongsearchMusicIcon)
}

/**
 * Item i is selected when clickmode.value equals i. For example, with clickmode.value at 2, item 2
 * gets a white card and item 0 gets a #15226D card. remember(i) keeps the same click lambda across
 * recompositions until the index changes.
 */
internal val SongsearchChip: @Composable LazyItemScope.(Int) -> Unit = { i ->
    val itemBackgroundColor = Color(
        android.graphics.Color.parseColor(
            if (clickmode.value == i) "#FFFFFF" else "#15226D"
        )
    )
    val borderStroke = BorderStroke(
        width = 1.dp,
        color = Color.White,
    )
    val onItemClick = remember(i) { { clickmode.value = i } }
    Card(
        modifier = Modifier.clickable(onClick = onItemClick),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = itemBackgroundColor,
        border = borderStroke,
    ) {
        // Text colour is the inverse of the card background for the selected item
        val textColor = Color(
            android.graphics.Color.parseColor(
                if (clickmode.value != i) "#FFFFFF" else "#15226D"
            )
        )
        // i must be a valid index into searchcontent. The label has 13dp of horizontal padding and
        // 2dp of vertical padding.
        Text(
            text = searchcontent[i],
            modifier = Modifier.padding(
                start = 13.dp,
                end = 13.dp,
                top = 2.dp,
                bottom = 2.dp,
            ),
            color = textColor,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
    Spacer(modifier = Modifier.padding(5.dp))
}

/**
 * Draws nothing when used where a composable slot is required.
 */
internal val SongsearchEmptyContent: @Composable (() -> Unit) = { }
