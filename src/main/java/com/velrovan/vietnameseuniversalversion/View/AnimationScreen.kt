/*
 * Shows a splash screen that fades the app icon and name in over 1.5 seconds. It then picks the
 * next screen from a stored onboarding flag and navigates there, removing the splash from the back
 * stack.
 */
package com.velrovan.vietnameseuniversalversion.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper

/** The splash: the app's name fades in, then onboarding on the first run, home after that. */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Starts at 0, so the icon and name are invisible on the first frame; remember keeps the same
    // Animatable across recompositions.
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // animateTo suspends until the fade ends, so the flag check and navigation below wait the
        // full 1500 ms.
        alpha.animateTo(1f, tween(1500))
        // If onboarding_done reads true, the next screen is home; otherwise it is onboarding.
        val next = if (sharedHelper.getBoolean(mainActivity, utils.onboarding_done)) Screen.home.route else Screen.onboard.route
        // Popping up to splash inclusively removes it, so Back from home or onboarding does not
        // return to the splash.
        navController.navigate(next) { popUpTo(Screen.splash.route) { inclusive = true } }
    }
    Column(
        Modifier.fillMaxSize().background(Color(0xFF3E54AF)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading alpha.value here makes both the icon and the text recompose on each animation
        // frame.
        Image(painterResource(R.drawable.app_icon), contentDescription = null, Modifier.size(96.dp).alpha(alpha.value))
        Spacer(Modifier.height(16.dp))
        Text(
            text = mainActivity.resources.getString(R.string.app_name),
            color = Color.White,
            fontSize = 26.sp,
            fontFamily = FontFamily(Font(R.font.regular)),
            modifier = Modifier.alpha(alpha.value),
        )
    }
}
