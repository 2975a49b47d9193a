/*
 * Builds the rows of the snooze dropdown from listofSnoozeTime, labelling each entry with a "min"
 * suffix and showing a checkbox image beside the selected one. Tapping a row stores its index in
 * selectedItemIndex, copies that entry into snoozetimeselect and closes the menu by clearing
 * snoozeDoggle_dropDown.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.vietnameseuniversalversion.R

internal object AlarmSnoozeMenuItems {
    @Composable
    operator fun ColumnScope.invoke() {
        // The first entry of the snooze list is not offered as a menu item
        for (index in 1 until listofSnoozeTime.size) {
            // The range starts at 1 and excludes listofSnoozeTime.size, so four entries give rows
            // for indices 1, 2 and 3, while a list of one entry or none gives no rows.
            DropdownMenuItem(
                onClick = {
                    selectedItemIndex = index
                    snoozetimeselect = listofSnoozeTime[index]
                    snoozeDoggle_dropDown.value = false
                },
                interactionSource = MutableInteractionSource(),
                content = {
                    Text(modifier = Modifier
                        .padding(0.dp), text = listofSnoozeTime[index] + " min")

                    if (index == selectedItemIndex) {

                        // Only the row whose index equals selectedItemIndex gets this 10 dp
                        // checkbox, cropped to fit.
                        Image(painter = painterResource(R.drawable.checkbox), contentDescription = "",
                            Modifier.size(10.dp),
                            contentScale = ContentScale.Crop)

                    }
                }
            )
        }
    }
}
