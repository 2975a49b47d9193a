/*
 * The menu screens and the pages they lead to: a list of the app's parts, a hamburger menu with a
 * rate-us dialog, text pages, feedback and support forms, a subscription page, miracle prayers
 * read from a raw file, and a login flow. Each row is drawn by the shared row helper and, when
 * tapped, navigates by route on the NavHostController. The rate-us dialog runs on two top-level
 * values: the hamburger entry sets rateUsUrl, then showRateUs, and the dialog reads both. The
 * feedback, support and login forms post through send, which toasts the server's answer and passes
 * a Boolean to a callback that decides whether to go back or move to the next step.
 */
package com.velrovan.vietnameseuniversalversion.view

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import billing.Billing
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.menuScreenHomePopupVerse
import com.velrovan.vietnameseuniversalversion.model.updateDeviceToken
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** True while the hamburger menu shows the rate-us dialog; its entry resets it. */
var showRateUs by mutableStateOf(false)

/** The store page that the rate-us dialog opens; the hamburger menu's entry clears it. */
var rateUsUrl = ""

/** The menu: one row for each part of the app, and the icon of the hamburger menu. */
@Composable
fun menuscreen(navController: NavHostController, mainActivity: MainActivity) {
    // The music row is offered only when the stored flag equals 1 and a non-empty music app id is
    // stored; for example, a flag of 1 with an empty id hides the row.
    val music = sharedHelper.getInt(mainActivity, utils.MUSIC_IS_ENABLE) == 1 && !sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID).isNullOrEmpty()
    // Pairs of title resource and route, in display order. When music is false, takeIf yields null
    // and listOfNotNull drops it, so the list holds eleven entries or ten.
    val parts = listOfNotNull(
        R.string.bible to Screen.home.route, R.string.daily_verse to Screen.daily_verse.route, R.string.my_library to Screen.mylib.route,
        R.string.reading_plans to Screen.readingplanshome.route, R.string.quotes to Screen.quotes.route, R.string.wallpapers to Screen.wallpapercat.route,
        R.string.videos to Screen.videocategory.route, (R.string.music to Screen.MusicPlayerHome.route).takeIf { music },
        R.string.alarm to Screen.alarmHomeScreen.route, R.string.calendar to Screen.CalendarScreen.route, R.string.miracle_prayers to Screen.miracelHome.route,
    )
    // Read once here so the semantics lambda can label the menu icon for accessibility, because
    // the Icon itself passes a null description.
    val pages = mainActivity.resources.getString(R.string.more_pages)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // The back action pops the back stack, and the trailing lambda supplies the icon button
        // that opens the hamburger menu.
        titleBar(mainActivity, mainActivity.resources.getString(R.string.menu), { navController.popBackStack() }) {
            IconButton({ navController.navigate(Screen.hambarMenuScreen.route) }, Modifier.semantics { contentDescription = pages }) {
                Icon(Icons.Default.Menu, null, tint = Color.White)
            }
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Each pair is destructured; the title is resolved to text during composition, and the
            // row navigates to the paired route.
            parts.forEach { (name, route) -> row(mainActivity.resources.getString(name)) { navController.navigate(route) } }
        }
    }
}

/**
 * Draws a full-width tappable line of text followed by a divider. Because clickable comes before
 * padding, the whole padded area takes the tap, not just the glyphs.
 */
@Composable
private fun row(text: String, background: Color = Color.White, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().background(background).clickable(onClick = onClick).padding(16.dp), color = Color.Black)
    Divider()
}

/** The hamburger menu: the popup verse image over the app's pages; the row tapped stays marked. */
@Composable
fun menuscreenHome(navController: NavHostController, mainActivity: MainActivity, selectedMenu: MutableState<String>) {
    // A null route marks the rate-us entry, which opens the dialog instead of navigating. The
    // feedback route appends the hamburger route as its argument, which the feedback screen
    // receives as screenName.
    val pages = listOf(
        R.string.privacy_and_terms to Screen.settingMenuprivacyandterms.route, R.string.about_us to Screen.AboutUs.route,
        R.string.feedback to "${Screen.feedback.route}/${Screen.hambarMenuScreen.route}", R.string.talk_to_support to Screen.talktosupport.route,
        R.string.subscription to Screen.subscription.route, R.string.rate_us to null, R.string.login to Screen.login.route,
    )
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(R.string.app_name), { navController.popBackStack() })
        // A fixed 120.dp tall band, centred, holds the popup verse above the rows.
        Box(Modifier.fillMaxWidth().height(120.dp), Alignment.Center) { menuScreenHomePopupVerse(mainActivity) }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            pages.forEach { (name, route) ->
                val text = mainActivity.resources.getString(name)
                // The marked row is found by comparing the localized title with selectedMenu.
                // Because the caller owns that state, the mark survives this screen leaving
                // composition and returning.
                row(text, if (selectedMenu.value == text) Color(0xFFE3E6F0) else Color.White) {
                    selectedMenu.value = text
                    if (route != null) navController.navigate(route) else {
                        // A market: URI for this package's store page. It must be set before
                        // showRateUs turns true, because the dialog reads rateUsUrl when Rate now
                        // is tapped.
                        rateUsUrl = "market://details?id=${mainActivity.packageName}"
                        showRateUs = true
                    }
                }
            }
        }
    }
    // The dialog is composed after the column, and reading the state here makes this screen
    // recompose whenever the flag flips.
    if (showRateUs) Rateus_alert(mainActivity)
}

/** Asks for a rating: Rate now opens the app's store page, May be later closes the dialog. */
@Composable
fun Rateus_alert(mainActivity: MainActivity) {
    // Every way out of the dialog (back or an outside tap, the confirm button, or the dismiss
    // button) sets showRateUs to false.
    AlertDialog(
        onDismissRequest = { showRateUs = false },
        title = { AnimatedVisibility(true, content = RateusAlertSingletons.title) },
        text = { Box(Modifier.size(64.dp)) { RateusAlertSingletons.storeIcon() } },
        confirmButton = {
            Button({
                // The flag is cleared before the store intent starts, so the dialog is already
                // closed when the user comes back.
                showRateUs = false
                mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rateUsUrl)))
            }, content = RateusAlertSingletons.rateNowText)
        },
        dismissButton = { TextButton({ showRateUs = false }, content = RateusAlertSingletons.laterText) },
    )
}

/**
 * Bold 18.sp title text. It reads resources through utils.activity, which must be non-null here or
 * the !! throws a NullPointerException.
 */
@Composable
fun RateusAlertTitle() {
    Text(utils.activity!!.resources.getString(R.string.rate_us), fontWeight = FontWeight.Bold, fontSize = 18.sp)
}

/**
 * The same precondition applies: utils.activity must be set before this text composes.
 */
@Composable
fun RateusAlertRateNowText() {
    Text(utils.activity!!.resources.getString(R.string.rate_now))
}

/** A page of the app under a top bar whose arrow goes back. */
@Composable
private fun page(mainActivity: MainActivity, navController: NavHostController, title: Int, content: @Composable ColumnScope.() -> Unit) {
    // A white full-screen column with a title bar whose back action pops the stack, followed by
    // the caller's content in a padded, scrolling column. The content runs in ColumnScope, so
    // callers simply stack their Text items.
    Column(Modifier.fillMaxSize().background(Color.White)) {
        titleBar(mainActivity, mainActivity.resources.getString(title), { navController.popBackStack() })
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState()), content = content)
    }
}

/** Privacy and terms: a row to each of the two pages. */
@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // This screen builds its own top bar, a row on the theme colour with a back icon and a
        // white 20.sp title, instead of using titleBar.
        Row(Modifier.fillMaxWidth().background(themeColor(mainActivity)).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ navController.popBackStack() }, content = SettingMenuprivacyandtermsSingletons.backIcon)
            Text(mainActivity.resources.getString(R.string.privacy_and_terms), color = Color.White, fontSize = 20.sp)
        }
        row(mainActivity.resources.getString(R.string.privacy_policy)) { navController.navigate(Screen.privacy.route) }
        row(mainActivity.resources.getString(R.string.terms_and_conditions)) { navController.navigate(Screen.termsandCondition.route) }
    }
}

/**
 * The policy is one Text from resources, shown inside the scrolling page.
 */
@Composable
fun Privacypolicy(navController: NavHostController, mainActivity: MainActivity) =
    page(mainActivity, navController, R.string.privacy_policy) { Text(mainActivity.resources.getString(R.string.privacy_text), color = Color.Black) }

/**
 * Same layout as the privacy policy, with the terms text.
 */
@Composable
fun TermsandCondition(navController: NavHostController, mainActivity: MainActivity) =
    page(mainActivity, navController, R.string.terms_and_conditions) { Text(mainActivity.resources.getString(R.string.terms_text), color = Color.Black) }

@Composable
fun AboutUs(navController: NavHostController, mainActivity: MainActivity) = page(mainActivity, navController, R.string.about_us) {
    Text(mainActivity.resources.getString(R.string.app_name), color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    // The version string is formatted with the versionName that PackageManager reports for this
    // app's own package, looked up with flags 0.
    Text(mainActivity.resources.getString(R.string.version, mainActivity.packageManager.getPackageInfo(mainActivity.packageName, 0).versionName))
    Text(mainActivity.resources.getString(R.string.about_text), Modifier.padding(top = 16.dp), color = Color.Black)
}

/** Posts to the server, shows its answer and hands on whether it was taken. */
fun send(mainActivity: MainActivity, call: Call<updateDeviceToken>?, then: (Boolean) -> Unit) {
    // The call is nullable: when it is null, nothing is enqueued, no toast appears and then is
    // never called. When it is not null, the request runs asynchronously and the callbacks arrive
    // later.
    call?.enqueue(object : Callback<updateDeviceToken> {
        override fun onResponse(call: Call<updateDeviceToken>, response: Response<updateDeviceToken>) {
            // The toast shows the body's message, or the not_sent text when the body is null, as
            // it is for a non-success HTTP response.
            utils.ToastMessage(mainActivity, response.body()?.message ?: mainActivity.resources.getString(R.string.not_sent))
            // The call counts as accepted only when status is exactly true. For example, an HTTP
            // 500 response has a null body, so it shows not_sent and passes false.
            then(response.body()?.status == true)
        }

        override fun onFailure(call: Call<updateDeviceToken>, t: Throwable) {
            // A network or conversion failure always shows not_sent and reports false.
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.not_sent))
            then(false)
        }
    })
}

/**
 * Binds a TextField to a MutableState. A field is masked only when its label id is
 * R.string.password, and its label text needs utils.activity to be non-null.
 */
@Composable
private fun field(value: MutableState<String>, label: Int, modifier: Modifier = Modifier) =
    TextField(value.value, { value.value = it }, modifier.fillMaxWidth().padding(bottom = 8.dp), label = { Text(utils.activity!!.resources.getString(label)) },
        visualTransformation = if (label == R.string.password) PasswordVisualTransformation() else VisualTransformation.None)

/** Feedback on a screen: a message, sent with the screen's name. */
@Composable
fun feedback(navController: NavHostController, mainActivity: MainActivity, screenName: String) {
    // remember keeps the draft across recompositions; the draft is lost once the screen leaves
    // composition.
    val message = remember { mutableStateOf("") }
    page(mainActivity, navController, R.string.feedback) {
        field(message, R.string.message, Modifier.height(160.dp))
        Button({
            // A blank message (empty or only whitespace) shows a toast and is not sent. On success
            // the screen pops back; on failure it stays, with the text kept.
            if (message.value.isBlank()) utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.empty_message))
            else send(mainActivity, Api.audioinstance().postFeedback(screenName, message.value)) { if (it) navController.popBackStack() }
        }) { Text(mainActivity.resources.getString(R.string.send)) }
    }
}

/** Talk to support: name, email and message. */
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController) {
    // Each of the three list slots calls remember, so three independent states are created in a
    // fixed order, and the order keeps them matched on every recomposition.
    val (name, email, message) = List(3) { remember { mutableStateOf("") } }
    page(mainActivity, navController, R.string.talk_to_support) {
        field(name, R.string.name)
        field(email, R.string.email)
        field(message, R.string.message, Modifier.height(160.dp))
        Button({
            when {
                // The checks run in order: any blank field first, then the email must contain '@'.
                // For example, "a@" passes, while "ab" gets invalid_email.
                listOf(name, email, message).any { it.value.isBlank() } -> utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.fill_every_field))
                "@" !in email.value -> utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.invalid_email))
                else -> send(mainActivity, Api.audioinstance().postSupport(name.value, email.value, message.value)) { if (it) navController.popBackStack() }
            }
        }) { Text(mainActivity.resources.getString(R.string.send)) }
    }
}

/** The plans and their prices; Subscribe asks the store, whose answer the page shows. */
@Composable
fun subscription(mainActivity: MainActivity) {
    // Billing.isSubscribed is read only on first composition; after that, remember keeps the value
    // until a purchase replaces it.
    var subscribed by remember { mutableStateOf(Billing.isSubscribed()) }
    var asked by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Text(mainActivity.resources.getString(R.string.subscription), color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 20.sp)
        mainActivity.resources.getStringArray(R.array.subscription_plans).forEach { plan ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(plan, Modifier.weight(1f), color = Color.Black)
                Button({
                    // The Boolean from purchase replaces subscribed, so a later failed attempt
                    // turns it back to false. The asked flag records that an attempt was made.
                    subscribed = Billing.purchase(plan)
                    asked = true
                }) { Text(mainActivity.resources.getString(R.string.subscribe)) }
            }
        }
        // Subscribed text wins. The failure text appears only after at least one tap that left
        // subscribed false, and nothing appears before any tap.
        if (subscribed) Text(mainActivity.resources.getString(R.string.subscribed))
        else if (asked) Text(mainActivity.resources.getString(R.string.purchase_not_completed), color = Color.Red)
    }
}

/** The miracle prayers that ship (res/raw/miracle_prayers.txt: title, tab, text). */
private fun miraclePrayers(mainActivity: MainActivity) =
    mainActivity.resources.openRawResource(R.raw.miracle_prayers).bufferedReader().readLines().filter { it.isNotBlank() }.map { it.split('\t') }

/**
 * Each non-blank line becomes a row titled by its first tab field. The index i counts only the
 * kept lines, and the detail screen re-reads and filters the file the same way, so the indices
 * match.
 */
@Composable
fun MiraclePrayers(mainActivity: MainActivity, navController: NavHostController) = page(mainActivity, navController, R.string.miracle_prayers) {
    miraclePrayers(mainActivity).forEachIndexed { i, prayer -> row(prayer[0]) { navController.navigate("${Screen.description.route}/$i") } }
}

@Composable
fun MiraclePrayersDetailed(mainActivity: MainActivity, navController: NavHostController, index: String) {
    // The index string must parse as an Int within the list, or toInt or the list lookup throws.
    // The chosen line must contain a tab, or reading prayer[1] throws.
    val prayer = miraclePrayers(mainActivity)[index.toInt()]
    page(mainActivity, navController, R.string.miracle_prayers) {
        Text(prayer[0], color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 20.sp)
        Text(prayer[1], Modifier.padding(top = 8.dp), color = Color.Black)
    }
}

/** The login's state: 1 while the server is asked, 2 once logged in. */
var apiLoaderLogin by mutableStateOf(0)

/** True while the server checks the code sent to the email. */
var registerOtpVertificationLoader by mutableStateOf(false)

/**
 * Login with email and password; Register sends a code to the email, which, once verified, lets a
 * password be set. Facebook and Google start their own sign-in.
 */
@Composable
fun login(mainActivity: MainActivity, navController: NavHostController) {
    // Same remembered triple as the support form: email, password and code.
    val (email, password, otp) = List(3) { remember { mutableStateOf("") } }
    // The step is the string resource id of the current title. Any id other than account, register
    // or verify_email falls to the set-password branch.
    var step by remember { mutableStateOf(R.string.account) }
    // Starts from the stored login email; while it is null, the logged-in line is hidden.
    var user by remember { mutableStateOf(sharedHelper.getString(mainActivity, utils.login_email)) }
    // Shared by password login and the set-password step: it stores and shows the email, returns
    // to the account step and sets apiLoaderLogin to 2.
    fun loggedIn() {
        sharedHelper.putString(mainActivity, utils.login_email, email.value)
        user = email.value
        step = R.string.account
        apiLoaderLogin = 2
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Back leaves the screen only from the account step; from any other step it returns to
            // the account step.
            IconButton({ if (step == R.string.account) navController.popBackStack() else step = R.string.account }, content = LoginBackIcon)
            Text(mainActivity.resources.getString(step), Modifier.weight(1f), color = Color.Black, fontSize = 20.sp)
            // Close on register returns to the account step, while close on verify_email steps
            // back to register.
            if (step == R.string.register) IconButton({ step = R.string.account }, content = LoginRegisterCloseIcon)
            if (step == R.string.verify_email) IconButton({ step = R.string.register }, content = LoginVerifyEmailCloseIcon)
        }
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            user?.let {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(24.dp)) { LoginCheckIcon() }
                    Text(mainActivity.resources.getString(R.string.logged_in_as, it), Modifier.padding(start = 8.dp), color = Color.Black)
                }
            }
            when (step) {
                R.string.account -> {
                    field(email, R.string.email)
                    field(password, R.string.password)
                    Button({
                        // Set to 1 before the request. The callback resets it to 0 on failure, and
                        // loggedIn sets it to 2 on success.
                        apiLoaderLogin = 1
                        send(mainActivity, Api.audioinstance().login(email.value, password.value)) {
                            if (it) loggedIn() else apiLoaderLogin = 0
                        }
                    }, Modifier.fillMaxWidth(), content = LoginButtonLabel)
                    TextButton({ step = R.string.register }) { Text(mainActivity.resources.getString(R.string.register)) }
                    Button({
                        // The Facebook SDK is initialised before LoginManager is used, and the
                        // sign-in result is delivered through utils.callbackManager.
                        FacebookSdk.sdkInitialize(mainActivity.applicationContext)
                        LoginManager.getInstance().logInWithReadPermissions(mainActivity, utils.callbackManager, listOf("email"))
                    },
                        Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(backgroundColor = Color.White), content = LoginFacebookButtonContent)
                    Button({
                        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
                        // The Google sign-in intent returns its result to the activity under
                        // request code utils.RC_SIGN_IN, not to this composable.
                        mainActivity.startActivityForResult(GoogleSignIn.getClient(mainActivity, options).signInIntent, utils.RC_SIGN_IN)
                    }, Modifier.fillMaxWidth()) { Text(mainActivity.resources.getString(R.string.continue_with_google)) }
                }
                R.string.register -> {
                    field(email, R.string.email)
                    // On success the flow moves to code entry; the email stays in the same state,
                    // so verify and setPassword send the same address.
                    Button({ send(mainActivity, Api.audioinstance().register(email.value)) { if (it) step = R.string.verify_email } },
                        content = LoginVerifyEmailButtonText)
                }
                R.string.verify_email -> {
                    field(otp, R.string.code)
                    Button({
                        registerOtpVertificationLoader = true
                        send(mainActivity, Api.audioinstance().verify(email.value, otp.value)) {
                            // The loader is cleared in the callback whatever the outcome; only an
                            // accepted code moves on to setting the password.
                            registerOtpVertificationLoader = false
                            if (it) step = R.string.set_password
                        }
                    }, content = LoginRegisterButtonLabel)
                }
                else -> {
                    field(password, R.string.password)
                    // Sends the email, the verified code and the new password; on success the user
                    // is logged in as with a normal login.
                    Button({ send(mainActivity, Api.audioinstance().setPassword(email.value, otp.value, password.value)) { if (it) loggedIn() } },
                        content = LoginSetPasswordButtonText)
                }
            }
        }
    }
}
