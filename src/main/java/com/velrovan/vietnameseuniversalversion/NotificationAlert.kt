/*
 * Shows an incoming push notification as a dialog and routes its Open button by notification type.
 * Type "2" opens the home screen at a book, chapter and verse; other types hand a deep link, when
 * there is one, to the system as ACTION_VIEW. The caller owns show. Every button and a dismissal
 * set it false, which removes the dialog on the next composition.
 */
package com.velrovan.vietnameseuniversalversion

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel

/**
 * The alert of a push notification, shown while [show] is true. Open goes to the verse for
 * type "2", else to the deep link when there is one.
 */
@Composable
fun NotificationAlert(
    navController: NavHostController?, mainActivity: MainActivity, booknumber: String, chapternumber: String,
    versenumber: String, title: String, body: String, deeplink: String, show: MutableState<Boolean>,
    notificationType: String, image: String,
) {
    // Nothing is composed while hidden.
    if (!show.value) return
    AlertDialog(
        onDismissRequest = { show.value = false },
        title = { Text(title) },
        text = {
            Column {
                // The image is optional; when present it spans the width and is capped at 180 dp
                // tall.
                if (image.isNotEmpty()) {
                    AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxWidth().heightIn(max = 180.dp))
                }
                Text(body)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                show.value = false
                if (notificationType == "2") {
                    // The view model is taken from the activity's store, so it is the instance
                    // MainActivity already holds; it turns the book number into the book's name
                    // for the route.
                    val vm = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
                    // booknumber must parse as an Int, or toInt throws. For example book "1",
                    // chapter "3" and verse "5" give the home route + "/1 /3 /" + name + " /5".
                    navController?.navigate(Screen.home.route + "/" + booknumber + " /" + chapternumber + " /" + vm.getBookname(booknumber.toInt()) + " /" + versenumber)
                } else if (deeplink.isNotEmpty()) {
                    // With another type and no deep link, Open only closes the dialog.
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
                }
            }) { Text(mainActivity.resources.getString(R.string.open), color = Color.Black) }
        },
        dismissButton = {
            TextButton(onClick = { show.value = false }) {
                Text(mainActivity.resources.getString(R.string.label_Close), color = Color.Black)
            }
        },
    )
}
