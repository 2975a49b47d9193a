/*
 * Keeps the queue screen's composable pieces in one object: a white "Up Next" heading with 10 dp
 * padding, and four slots that draw nothing until reassigned.
 */
package com.velrovan.vietnameseuniversalversion.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object QueueScreenSingletons {
    /**
     * Each property is a var, so code in the module can swap in other content, and callers draw
     * whichever lambda is stored when they invoke it.
     */
    internal var upNextHeading: @Composable () -> Unit = {
        Text(
            text = "Up Next",
            modifier = Modifier.padding(10.dp),
            color = Color.White,
            textAlign = TextAlign.Justify
        )
    }

    // Empty composable content slots
    internal var emptySlot: @Composable () -> Unit = {}

    internal var secondEmptySlot: @Composable () -> Unit = {}

    internal var thirdEmptySlot: @Composable () -> Unit = {}

    internal var fourthEmptySlot: @Composable () -> Unit = {}
}
