/*
 * Renders the snooze field inside an exposed dropdown box: a label with the chosen minutes,
 * followed by the popup menu. It reads snoozetimeselect, snoozeDoggle and snoozeDoggle_dropDown,
 * and takes its rows from AlarmEditScreenSingletons.snoozeMenuItems.
 */
package com.velrovan.vietnameseuniversalversion.view.AlarmScreens

import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object AlarmSnoozeDropdown {
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
            // The label is black when snoozeDoggle is true and light grey otherwise; if
            // snoozetimeselect holds 5, it reads "5 min".
            Text(
                text = "$snoozetimeselect min",
                color = if(snoozeDoggle.value){ Color.Black
                } else{ Color(0xFFE6E6E6) },
                fontSize = 15.sp,
                fontWeight = FontWeight(400)
            )

            // The menu is open exactly while snoozeDoggle_dropDown is true, and a dismiss sets it
            // false; the popup sits 50 dp to the right of its anchor.
            DropdownMenu(
                expanded = snoozeDoggle_dropDown.value,
                offset = DpOffset(
                    50.dp,  //x
                    0.dp // y
                ),
                onDismissRequest = {snoozeDoggle_dropDown.value=false},

                content = AlarmEditScreenSingletons.snoozeMenuItems
            )

    }
}
