/*
 * Hosts the whole Compose app and routes each launch to the right screen. onCreate's setContent
 * block sets up ad consent, notification-permission and exact-alarm prompts and default preference
 * values. It then reads the launch intent's extras, checked in fixed order: reading plan, verse
 * notification, alarm trigger, push notification. The first match navigates or shows an alert.
 * State is shared through utils fields (navController, exoPlayer, playerView, activity) and
 * through state holders such as notificationPermissionAsked and showPermissionDialog, which the
 * composition reads and the launcher, dialog and onResume write. onStart refreshes settings and
 * binds the music player service once, onDestroy unbinds it, and onResume re-checks exact-alarm
 * capability.
 */
package com.velrovan.vietnameseuniversalversion

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.StrictMode
import android.os.Vibrator
import android.util.DisplayMetrics
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.ads.AdSize
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.vietnameseuniversalversion.Utils.fontSize
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.updateDeviceToken
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.ui.theme.BibleZTheme
import com.velrovan.vietnameseuniversalversion.view.AlarmScreens.alarm_receivers.vibrator
import com.velrovan.vietnameseuniversalversion.view.DailyNotificationCall
import com.velrovan.vietnameseuniversalversion.view.EditImageViewModel
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager.PlayerService
import com.velrovan.vietnameseuniversalversion.view.MusicPlayer.PlayerNotificationManager.initializeSessionCompat
import com.velrovan.vietnameseuniversalversion.view.alarmPermission
import com.velrovan.vietnameseuniversalversion.view.canExactAlarmsBeScheduled
import com.velrovan.vietnameseuniversalversion.view.checkForInternet
import com.velrovan.vietnameseuniversalversion.view.check_API_INFO
import com.velrovan.vietnameseuniversalversion.view.darkmode
import com.velrovan.vietnameseuniversalversion.view.dataConnectionCheck
import com.velrovan.vietnameseuniversalversion.view.enable
import com.velrovan.vietnameseuniversalversion.view.exactAlarmsAllowed
import com.velrovan.vietnameseuniversalversion.view.readingplans.categoryId
import com.velrovan.vietnameseuniversalversion.view.readingplans.category_name
import com.velrovan.vietnameseuniversalversion.view.readingplans.currentday
import com.velrovan.vietnameseuniversalversion.view.readingplans.planDesc
import com.velrovan.vietnameseuniversalversion.view.readingplans.planId
import com.velrovan.vietnameseuniversalversion.view.readingplans.planImage
import com.velrovan.vietnameseuniversalversion.view.readingplans.planName
import com.velrovan.vietnameseuniversalversion.view.readingplans.planPublisherDetails
import com.velrovan.vietnameseuniversalversion.view.readingplans.planPublisherName
import com.velrovan.vietnameseuniversalversion.view.readingplans.planSiteLink
import com.velrovan.vietnameseuniversalversion.view.readingplans.plandayCount
import com.velrovan.vietnameseuniversalversion.view.recentSearches
import com.velrovan.vietnameseuniversalversion.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.vietnameseuniversalversion.view.utils
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.KEY_UPLOAD_IMAGE
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.MUSIC_APP_ID
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.MUSIC_IS_ENABLE
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.PUSH_APP_ID
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.RC_SIGN_IN
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.alarmTime
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.callbackManager
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.chapternum
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.dark
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.hour
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.mFilePathCallback
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.minute
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.recentsearchListKey
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.recentsearchListKey_is_available
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.theme
import com.velrovan.vietnameseuniversalversion.view.verseoftheday
import com.velrovan.vietnameseuniversalversion.viewModel.BibleViewModel
import com.velrovan.vietnameseuniversalversion.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : ComponentActivity() {

    /**
     * Assigned inside the composition before requestConsentInfoUpdate runs; loadForm reads it, and
     * loadForm is only reached from that request's success callback or from itself, so it never
     * sees the field unassigned.
     */
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm
    /**
     * Null until onStart binds the player service; the null check there keeps repeated onStart
     * calls from binding again, and onDestroy unbinds only when it is non-null.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * The form is shown only when the status is REQUIRED at load time; after each dismissal the
     * method calls itself, so the form is loaded and shown again for as long as the status stays
     * REQUIRED. A load failure lands in the empty error callback and nothing is shown.
     */
    fun loadForm(mainActivity: MainActivity) {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(this,
            { consentForm = it
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(this@MainActivity) {
                        // Handle dismissal by reloading form.
                        consentInformation.getConsentStatus()
                        loadForm(mainActivity)
                    }
                }
            },
            {
            }
        )
    }
  /**
   * Almost all of the work is inside the setContent lambda, so it runs on first composition and
   * again whenever state read there changes. Only code wrapped in remember or LaunchedEffect, or
   * guarded by a flag like recentSearchesLoaded, runs once.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin's lazy delegate; the EditImageViewModel it yields is passed to every
        // DailyNotificationCall below.
        val viewmodel: EditImageViewModel by viewModel()
        utils.activity = this@MainActivity
        setContent {
            BibleZTheme( ) {
                val scope = rememberCoroutineScope()
                setScope(scope)

                // Creates the shared player only if utils.exoPlayer is null; its DisposableEffect
                // releases it when this composition is disposed.
                exoplayer(mainActivity = this@MainActivity)
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
                // Both values are remembered, so the exact-alarm dialog below appears at launch
                // only when exact alarms cannot be scheduled; onResume later updates
                // exactAlarmsAllowed, not this dialog state.
                val canScheduleAlarms by remember { mutableStateOf(canExactAlarmsBeScheduled(this@MainActivity))}
                var requestAlarmPermission = remember { mutableStateOf(!canScheduleAlarms) }
                // Stored in utils so code outside the composition can navigate; the
                // push-notification branch below reads it back through utils.navController.
                val navHostController: NavHostController = rememberNavController()
                utils.navController = navHostController
                utils.alarmTriggerNavigation = navHostController
                // This consent request sits in the composable body, so it is issued again on each
                // recomposition; both ExceptionInInitializerError and other exceptions are caught
                // and dropped.
                try {
                    val params = ConsentRequestParameters
                        .Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build()

                    consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
                    consentInformation.requestConsentInfoUpdate(
                        this@MainActivity,
                        params,
                        {
                            // Only when a form exists is loadForm called, which in turn decides
                            // from consentStatus whether to show it.
                            if (consentInformation.isConsentFormAvailable) {
                                loadForm(this@MainActivity)
                            }
                        },
                        {
                        })
                }catch (e: ExceptionInInitializerError){

                }catch (e:Exception){

                }

                // Writes a default theme color once none is stored. APPTYPE 1 with APPTHEME 5
                // gives "#043153", APPTYPE 1 with any other APPTHEME gives "#3e54af", any other
                // APPTYPE gives "#009000". The status-bar code below repeats the same expression,
                // so both must change together.
                if(  sharedHelper.getString(this@MainActivity, utils.theme).isNullOrEmpty()) {

                    sharedHelper.putString(this@MainActivity,utils.theme,  if(utils.APPTYPE==1) {if(utils.APPTHEME==5) "#043153"  else "#3e54af"}else{"#009000"})
                }

                // The permission flow runs only while notificationPermissionAsked is false and
                // designSixOldTestamentIsEnable is not 1. Android 13 (API 33) and above need
                // POST_NOTIFICATIONS granted at runtime; below that the daily notification is set
                // up directly.
                if(! notificationPermissionAsked.value && utils.designSixOldTestamentIsEnable!=1){
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val isNotificationPermissionGranted = ContextCompat.checkSelfPermission(
                            this@MainActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                        // Branches are tried in order: already granted, then rationale, then
                        // first-time request. Every branch ends in DailyNotificationCall, so the
                        // daily notification is set up whatever the permission outcome.
                        when {
                            isNotificationPermissionGranted -> {
                                DailyNotificationCall(this@MainActivity,navHostController,viewmodel)
                            }

                            // shouldShowRequestPermissionRationale is true after the user has
                            // denied once; in that case showPermissionDialog is raised so the
                            // dialog at the end of setContent asks again.
                            this@MainActivity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                                val isNotificationPermissionGrantedNow =
                                    ContextCompat.checkSelfPermission(
                                        this@MainActivity,
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ) == PackageManager.PERMISSION_GRANTED
                                if (isNotificationPermissionGrantedNow) {
                                    DailyNotificationCall(
                                        this@MainActivity,
                                        navHostController,
                                        viewmodel
                                    )

                                } else {
                                    // Read by the check after BibleZTheme, which then composes
                                    // permissionAsk.
                                    showPermissionDialog.value = true
                                    DailyNotificationCall(
                                        this@MainActivity,
                                        navHostController,
                                        viewmodel
                                    )
                                }
                            }

                            else -> {

                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // request permission, once while this branch is shown
                                    LaunchedEffect(Unit) { requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
                                }
                                DailyNotificationCall(this@MainActivity,navHostController,viewmodel)
                            }
                        }

                    }  else {
                        // Below Android 13 there is no runtime notification permission to ask for.
                        DailyNotificationCall(this@MainActivity,navHostController,viewmodel)
                    }


                }else{
                    // Reached when the permission was already asked or
                    // designSixOldTestamentIsEnable is 1.
                    DailyNotificationCall(this@MainActivity,navHostController,viewmodel)
                }
                // Shown while requestAlarmPermission is true. OK opens the system exact-alarm
                // screen for this package. Both buttons close the dialog.
                if(requestAlarmPermission.value){
                    val context = this@MainActivity
                    AlertDialog(
                        onDismissRequest = {
                        },
                        buttons = {
                            alarmPermission ( onCancelBtnCalled = {requestAlarmPermission.value = false},
                                onOkBtnCalled = {
                                    context.startActivity(Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                        Uri.parse("package:"+context.packageName)))
                                    requestAlarmPermission.value = false
                                }, androidx.compose.ui.graphics.Color(Color.parseColor(sharedHelper.getString(this@MainActivity,
                                    utils.theme)
                                )) ,activity = this@MainActivity, Modifier )

                        },
                    )
                }
                // Extras come from the intent that created this activity; every routing branch
                // below reads them.
                val extras = this@MainActivity.intent.extras
                // A stored hour of 0 cannot be told apart from an unset one, so 0 becomes 8 each
                // time this runs.
                if( sharedHelper.getInt(this, hour) == 0){
                    sharedHelper.putInt(this, hour, 8)
                }
                var hoursingle = remember { mutableStateOf( sharedHelper.getInt(this, hour)) }
                var min = remember { mutableStateOf(sharedHelper.getInt(this, minute)) }


                // A zero alarmTime is replaced by the fixed default here, so later readers never
                // see 0.
                if ( sharedHelper.getLong(this, alarmTime) == 0L) {
                    sharedHelper.putLong(this, alarmTime, 1671849002059L)
                }
                sharedHelper.getBoolean(this, "NOTIFICATION_ENABLED")
                // Guards the load so recentSearches is filled only once; without it each
                // recomposition would addAll the stored list again and duplicate entries. The flag
                // is set before loading.
                if (recentSearchesLoaded == 0) {

                    recentSearchesLoaded = 1
                    if ( sharedHelper.getBoolean(this@MainActivity,recentsearchListKey_is_available)) {
                        recentSearches.addAll(
                            sharedHelper.getList(
                                this@MainActivity,
                                recentsearchListKey
                            )
                        )

                    }
                    sharedHelper.getString(this, utils.theme)
                    sharedHelper.getBoolean(this, dark)
                }
                // Black when dark mode is stored, otherwise the stored theme color or the same
                // fallback as above. A malformed stored color makes parseColor throw; the catch
                // prints it and leaves the status bar color unchanged.
                try {
                    this@MainActivity.window.statusBarColor =
                        if (sharedHelper.getBoolean(
                                this@MainActivity,
                                dark
                            )
                        ) Color.parseColor("#000000") else {
                            if (sharedHelper.getString(this@MainActivity, utils.theme)
                                    .isNullOrEmpty()
                            ) Color.parseColor(if(utils.APPTYPE==1) {if(utils.APPTHEME==5) "#043153"  else "#3e54af"}else{"#009000"}) else Color.parseColor(
                                sharedHelper.getString(
                                    this@MainActivity,
                                    utils.theme
                                )
                            )
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Branches are checked in order, and the first one that matches handles the
                // launch.
                if (extras != null) {

                    // Used only for getBookname when building the verse route.
                    val vm = ViewModelProvider(this@MainActivity).get(BibleViewModel::class.java)

                    // All nine plan keys must be present for the reading-plan route; planday alone
                    // is optional.
                    if (extras.get("planImage") != null  &&    extras.get("planDescription") != null    &&  extras.get("planName") != null    &&       extras.get("planDaysCount") != null  &&      extras.get("planPublisherSiteLink") != null     &&     extras.get("planPublisherName") != null
                        &&     extras.get("planid") != null  &&  extras.get("categoryId") != null  && extras.get("categoryTitle") != null ) {

                        planImage  = extras.get("planImage") .toString()
                        planDesc  = extras.get("planDescription").toString()
                        planName  =  extras.get("planName").toString()
                        plandayCount =  extras.get("planDaysCount").toString()
                        planSiteLink =  extras.get("planPublisherSiteLink").toString()
                        planPublisherDetails =  extras.get("planPublisherName").toString()
                        planPublisherName =  extras.get("planPublisherName").toString()
                        planId =  extras.get("planid").toString()
                        categoryId =  extras.get("categoryId").toString()
                        category_name =  extras.get("categoryTitle").toString()
                        // A missing planday gives 0; a non-numeric value throws
                        // NumberFormatException from toInt.
                        currentday =  extras.get("planday")?.toString()?.toInt() ?: 0

                        // Keyed on Unit, so the navigation happens once when this branch first
                        // enters the composition, not on each recomposition.
                        LaunchedEffect(Unit) { navHostController.navigate(Screen.readingplansdesc.route) }

                    }
                    else
                    if (extras.get("notification_content") != null && extras.get("notification_content") == "0") {
                        if (extras.get("booknum") != null && extras.get("chapternum") != null && extras.get("versenum") != null) {
                            var bookno = extras.get("booknum") .toString()
                            var verse_no = extras.get("versenum").toString()
                            // booknum must be numeric or toInt throws.
                            sharedHelper.putInt(this@MainActivity, utils.booknum_key, bookno.toInt())
                            // An empty chapternum is stored as 0; for example "" gives 0 and "12"
                            // gives 12.
                            var chapterno = if (extras.get("chapternum").toString().isEmpty()) 0 else extras.get("chapternum").toString().toInt()
                            sharedHelper.putInt(this@MainActivity, chapternum, chapterno)
                            utils.libraryChapterNo = chapterno
                            // The route joins its parts with "/" first and " /" after that.
                            // booknum 43, chapternum 3 and versenum 16 give the home route
                            // followed by "/43 /3 /" + book name + " /16".
                            LaunchedEffect(Unit) { navHostController.navigate(Screen.home.route + "/" + extras.get("booknum")+ " /" + extras.get("chapternum") + " /" + vm.getBookname(bookno.toInt()) + " /" + extras.get("versenum")) }
                        }
                    } else  if(alarmEntityFrom(extras) != null){
                        // The preceding check guarantees a non-null entity here.
                        val alarmData: alarmclockentity = alarmEntityFrom(extras)!!
                       setAlarmDataEntityValue(alarmData)
                        // Rings and opens the trigger screen once, not again on each recomposition.
                        LaunchedEffect(Unit) {
                        if(alarmData.isVibrationEnable == true){
                            if (vibrator != null) {
                                // repeat the pattern from index 0 until cancelled
                                val pattern = longArrayOf(1000, 1000, 1000, 1000)
                                // With this pattern the device waits 1 s, vibrates 1 s, pauses 1 s
                                // and vibrates 1 s, then repeats.
                                vibrator!!.vibrate(pattern, 0)
                            }
                        }
                        setAlarmDataEntityValue(alarmData)
                       navHostController.navigate(Screen.alarmTriggerScreen.route)
                        }
                    }
                    else
                    if (extras.get("notification_content") != null && extras.get("notification_content") == "1" ) {
                        // The push branch needs PUSH_CONDITION to be exactly "true", a working
                        // connection and a PUSH_VALUE other than "0".
                        if(extras.getString("PUSH_CONDITION") != null && extras.getString("PUSH_CONDITION")!! == "true"){

                            if(checkForInternet(this@MainActivity)){
                                if(extras.getString("PUSH_VALUE") != "0"){
                                    val showNotificationAlert = remember { mutableStateOf(false)}

                                    // All eight strings must be present; image is optional and
                                    // falls back to an empty string.
                                    if(extras.getString("PUSH_VALUE") != null && extras.getString("notificationType") != null &&extras.getString("booknumber") != null &&
                                            extras.getString("chapternumber") != null && extras.getString("versenumber") != null && extras.getString("title") != null && extras.getString("body") != null
                                        && extras.getString("deeplink_url") != null){

                                        // Reports PUSH_VALUE to the server as the notification's
                                        // id before the alert is decided.
                                        PushNotify(extras.getString("PUSH_VALUE")!!,extras.getString("notificationType")!!,  extras.getString("booknumber") !!, extras.getString("chapternumber")!!, extras.getString("versenumber")!!,
                                            extras.getString("title")!!, extras.getString("body")!!, extras.getString("deeplink_url")!!)
                                        // An empty type never raises the alert. Type "2" raises it
                                        // only when book, chapter and verse are all non-empty, so
                                        // type "2" with versenumber "" shows nothing. Any other
                                        // non-empty type, such as "1", raises it.
                                        if(extras.getString("notificationType")!!.isNotEmpty()){
                                            if(extras.getString("notificationType") == "2"){
                                                if(extras.getString("booknumber")!!.isNotEmpty() && extras.getString("chapternumber")!!.isNotEmpty() && extras.getString("versenumber")!!.isNotEmpty()){
                                                    showNotificationAlert.value = true
                                                }
                                            }else{
                                                showNotificationAlert.value = true
                                            }


                                        }

                                        val nav = utils.navController
                                        NotificationAlert(nav,this@MainActivity,extras.getString("booknumber") !!, extras.getString("chapternumber")!!, extras.getString("versenumber")!!,
                                            extras.getString("title")!!, extras.getString("body")!!, extras.getString("deeplink_url")!!,showNotificationAlert,extras.getString("notificationType")!!,extras.getString("image") ?: "")
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // Read outside BibleZTheme. It is raised by the rationale branch and lowered by the
            // dialog's Don't allow button and by every onResume.
            if (showPermissionDialog.value) {
                permissionAsk(this@MainActivity)
            }
        }

    }

    /**
     * Android 13 and above use the typed getSerializable. Older versions use the untyped call with
     * a safe cast, so a missing key or a value of another type yields null.
     */
    private fun alarmEntityFrom(extras: Bundle): alarmclockentity? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getSerializable("alarmIsTrigger", alarmclockentity::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getSerializable("alarmIsTrigger") as? alarmclockentity
        }

    /**
     * Composed while showPermissionDialog is true. onDismissRequest is empty, so tapping outside
     * does not close it; only the buttons change state.
     */
    @Composable
    fun permissionAsk(activity: MainActivity) {
        // On Allow, if the permission is still denied, the app's system settings page opens in a
        // new task; otherwise notificationPermissionAsked is cleared. On Don't allow, the dialog closes and
        // notificationPermissionAsked is set so the request is not repeated.
        AlertDialog(
            onDismissRequest = {
            },
            confirmButton = {
                TextButton(onClick = {
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED)
                    {

                        // The action string names the system app-details screen, and the data Uri
                        // "package:<packageName>" selects this app's page.
                        val intent = Intent().apply{
                            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri = Uri.fromParts("package",activity.packageName,null)
                            data = uri
                        }
                        // here we are redirecting them to the setting page
                        activity.startActivity(intent)
                    }else{

                        // With permission already granted, clearing notificationPermissionAsked sends onCreate
                        // into the branch that finds it granted and sets up the daily
                        // notification.
                        notificationPermissionAsked.value = false

                    }
                }) {
                    Text(text = activity.resources.getString(R.string.allow), color = androidx.compose.ui.graphics.Color.Black)
                }
            },
            dismissButton = {
                TextButton(onClick = {

                    showPermissionDialog.value = false
                    notificationPermissionAsked.value = true
                }) {

                    Text(text = activity.resources.getString(R.string.do_not_allow), color = androidx.compose.ui.graphics.Color.Black)
                }
            },
            text = {
                Text(text = activity.resources.getString(R.string.notification_permisstion))
            },
            shape = RoundedCornerShape(10.dp)
        )
    }

    /**
     * Converts a pixel width to dp for the adaptive banner. utils.screenWidth is used as pixels
     * when non-zero, otherwise the display width is. For example, 1080 px at density 2.75 gives
     * 392.7, truncated by toInt to 392 dp.
     */
    fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val screenWidth = utils.screenWidth

        var adWidthPixels = if(screenWidth == 0f) outMetrics.widthPixels.toFloat() else screenWidth


        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * super handles the normal back navigation first; then, when screenBackCondition is
     * "SplashScreen", finishAffinity also closes the task's other activities.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (utils.screenBackCondition == "SplashScreen") {
            finishAffinity()
            finish()
        }
    }


    /**
     * Builds one ExoPlayer and StyledPlayerView in utils only when no player exists, so
     * recompositions reuse them. The player's HTTP source follows cross-protocol redirects.
     */
    @Composable
    fun exoplayer(mainActivity: MainActivity) {
        val viewmodel = ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)
        val context = mainActivity
        val httpDataSourceFactory =
            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        val sourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        if (utils.exoPlayer == null) {
            utils.exoPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(sourceFactory))

                .build()
            utils. playerView  = StyledPlayerView(context)

            if (utils.playerView != null) {
                utils.playerView!!.player = utils.exoPlayer
            }

        }

        if (utils.playerView != null) {
            utils.playerView!!.setShowBuffering(
                StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING
            )

            // Hides the built-in playback controls; buffering is still shown while playing.
            utils.playerView!!.useController = false
        }


        // Keyed on Unit, so prepare runs once per composition entry. On dispose the player is
        // released and utils.exoPlayer is nulled, so the next entry builds a fresh player and
        // view.
        DisposableEffect(Unit) {
            if (utils.exoPlayer != null) {
                utils.
                exoPlayer!!.prepare()

            }
            onDispose {
                if (utils.exoPlayer != null) {
                    utils.exoPlayer!!.release()
                    utils.exoPlayer = null
                }

            }
        }


    }

    /**
     * Runs only when a PUSH_APP_ID is stored, which must parse as an Int or toInt throws. The call
     * is enqueued asynchronously; onResponse only reads isSuccessful and onFailure is empty, so
     * the outcome never reaches the UI.
     */
    fun PushNotify(uniqID: String, NOTIFICATIONTYPE: String, BOOKNUMBER: String, CHAPTERNUMBER: String, VERSENUMBER: String, NOTIFICATIONTITTLE: String, NOTIFICATIONDEC: String, NOTIFICATIONDEEPLINK: String) {
        if(!sharedHelper.getString(this, PUSH_APP_ID).isNullOrEmpty()) {
                val api = Api.audioinstance()
                val call = api.fetchPushNotify(
                    sharedHelper.getString(this, PUSH_APP_ID)!!.toInt(),"com.velrovan.vietnameseuniversalversion", utils.GetDevice_UDID(this), uniqID
                )
                call!!.enqueue(object : Callback<updateDeviceToken> {
                    override fun onResponse(
                        call: Call<updateDeviceToken>,
                        response: Response<updateDeviceToken>
                    ) {
                        response.isSuccessful
                    }

                    override fun onFailure(call: Call<updateDeviceToken>, t: Throwable) {
                    }
                })


        }

    }


    /**
     * Registered as a property initializer, so registration happens before the activity is
     * STARTED, as registerForActivityResult requires. Either result sets notificationPermissionAsked to true, so
     * the permission branch in onCreate is skipped afterwards.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            isGranted: Boolean ->
     if (isGranted) {
    notificationPermissionAsked.value = true
    }
    else {
    notificationPermissionAsked.value = true
    }

}

    /**
     * Results are split by request code: sign-in, image upload, and everything else, which goes to
     * callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        } else if (requestCode == KEY_UPLOAD_IMAGE) {
            // A null result passes null to the waiting file callback, then clears it so it is
            // answered only once.
            if (data == null) {
                mFilePathCallback ?: return
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            } else {
                mFilePathCallback ?: return
                val dataString: String? = data.dataString
                val clipData = data.clipData


                // A single pick gives a one-element array from dataString. When clipData is
                // present it replaces that array with all selected items; three images give an
                // array of three Uris.
                var results: Array<Uri>? = dataString?.let {
                    arrayOf(Uri.parse(it))
                }

                clipData?.let { clip ->
                    results = Array(clip.itemCount) { i ->
                        clip.getItemAt(i).uri
                    }
                }
                // The callback is cleared after answering, so a later result cannot reuse it; with
                // no callback waiting, the early returns skip all of this.
                mFilePathCallback?.onReceiveValue(results)
                mFilePathCallback = null

            }
        } else {
            try {
                // Pass on the activity result to the helper for handling
                callbackManager.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                utils.ToastMessage(this, "Some went Wrong.. Please try again.")
                e.printStackTrace()
            } catch (e: ExceptionInInitializerError) {
                e.printStackTrace()
            }


        }

    }

    /**
     * Stops text-to-speech if it is speaking, so reading does not continue while the activity is
     * paused; any exception is ignored.
     */
    override fun onPause() {
        super.onPause()

        val viewModel =
            ViewModelProvider(this).get(texttospeechMainViewmodel::class.java)

        try {
            if (viewModel.getTextToSpeech() != null) {
                if (viewModel.getTextToSpeech()!!.isSpeaking) {
                    viewModel.getTextToSpeech()!!.stop()
                }
            }
        }catch (e : ExceptionInInitializerError){

        }catch (e : Exception){

        }
    }

    /**
     * Called on every onStart. Creating a channel whose id already exists does not add a second
     * channel. Below Android 8.0 no channel is needed.
     */
    fun createNotification(mainActivity: MainActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("to_do_list", "Tasks Notification Channel", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "Notification for Tasks"
            val notificationManager = mainActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * onCreate runs first and onStart after it; the work below repeats on every return to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        // The alarm branch in the composition checks vibrator for null before using it.
        vibrator = getSystemService(Vibrator::class.java)
        // Refreshes the darkmode state from storage each start so changes made elsewhere are
        // picked up.
        darkmode.value = sharedHelper.getBoolean(this, dark)
        fontSize(this)
        viewModuleDeclare(this)

        createNotification(this)

        // check_API_INFO is called only when checkForInternet reports a connection.
        if(checkForInternet(this@MainActivity)){
            check_API_INFO(this)
        }


        dataConnectionCheck(this@MainActivity)
        verseoftheday(this)

        // The player service is bound once, only when music is enabled (value 1) and a music app id is
        // stored; onDestroy unbinds it. BIND_AUTO_CREATE starts the service if it is not running.
        if(serviceConnection == null && sharedHelper.getInt(this@MainActivity, MUSIC_IS_ENABLE) == 1){

        if(!sharedHelper.getString(this@MainActivity, MUSIC_APP_ID).isNullOrEmpty()){
        var connectedBinder by mutableStateOf<PlayerService.Binder?>(null)
        serviceConnection = object : ServiceConnection{
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Only a PlayerService.Binder is accepted; its service is handed to the shared
                // songListDetails_viewmodel.
                if(service is PlayerService.Binder){
                    connectedBinder = service
                    ViewModelProvider(this@MainActivity)[songListDetails_viewmodel::class.java].service = service.service
                }

            }

            override fun onServiceDisconnected(name: ComponentName?) {
                connectedBinder = null
            }

        }
            // Runs before bindService, so the media session exists before the service connects.
            initializeSessionCompat(this)
        Intent(this, PlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        }


        }
        }
    }


    /** Releases the player service's binding that onStart made. */
    override fun onDestroy() {
        // unbindService runs only if onStart created a connection.
        super.onDestroy()
        serviceConnection?.let { unbindService(it) }
    }

    /**
     * Every resume hides the permission dialog, including on return from the settings page. If
     * exact alarms are no longer allowed, a non-zero enable becomes -1; for example 1 becomes -1,
     * while 0 stays 0.
     */
    override fun onResume() {
        super.onResume()
        showPermissionDialog.value = false
        exactAlarmsAllowed .value = canExactAlarmsBeScheduled(this@MainActivity)
        if(!exactAlarmsAllowed.value && enable.value != 0){
            enable.value = -1
        }
    }

}
