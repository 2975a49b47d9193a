/*
 * Shows the first-run screen: a title, an explanation and a start button, stacked in the centre.
 * Tapping the button saves the onboarding_done flag through sharedHelper, then navigates home and
 * removes this screen from the back stack.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper

/** Shown on the first run; its button marks onboarding done and leads home. */
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    // The font family is built from the regular font resource and applied to all three texts, so
    // they match.
    val font = FontFamily(Font(R.font.regular))
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(mainActivity.resources.getString(R.string.onboarding_title), fontSize = 24.sp, fontFamily = font)
        Spacer(Modifier.height(12.dp))
        Text(mainActivity.resources.getString(R.string.onboarding_text), fontFamily = font, textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
        // The flag is written before navigating. popUpTo with inclusive removes the onboard route
        // and everything above it, so going back from home does not return here.
        Button(
            onClick = {
                sharedHelper.putBoolean(mainActivity, utils.onboarding_done, true)
                navController.navigate(Screen.home.route) { popUpTo(Screen.onboard.route) { inclusive = true } }
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary, contentColor = Color.White),
        ) {
            // The button keeps the theme's primary colour with white text, in the same regular
            // font.
            Text(mainActivity.resources.getString(R.string.get_started), fontFamily = font)
        }
    }
}
