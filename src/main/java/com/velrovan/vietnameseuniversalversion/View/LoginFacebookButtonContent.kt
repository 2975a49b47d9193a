/*
 * Provides the RowScope content for a Facebook sign-in button. A nested full-width Row puts the
 * Facebook icon at the start and the localized continue-with-Facebook text beside it, with both
 * vertically centred.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.vietnameseuniversalversion.R

val LoginFacebookButtonContent: @Composable() (RowScope.() -> Unit) = {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
  ) {
    // size(30.dp) comes before padding, so the 10dp start padding is taken from inside the 30dp
    // box, which leaves 20dp of width for the drawn icon.
    Image(
        painter = painterResource(id = R.drawable.ic_facebook),
        contentDescription = "Subscription Icon",
        modifier = Modifier.size(30.dp).padding(start = 10.dp),
    )
    // fillMaxWidth takes only the width left after the icon, so the text is centred within that
    // remainder rather than across the whole button.
    Text(
        text = stringResource(R.string.continue_with_facebook),
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
  }
}
