package com.velrovan.vietnameseuniversalversion.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.facebook.CallbackManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import com.velrovan.vietnameseuniversalversion.MainActivity

/** Whether the dark mode setting is on, read again on each start. */
val darkmode = mutableStateOf(false)

/** Recent searches, loaded once from recentsearchListKey at start. */
val recentSearches = mutableStateListOf<String>()

class utils {
    companion object {
        const val APPTYPE = 1
        const val APPTHEME = 5
        /** 1 while design six's home lists all the books in one list. */
        var designSixOldTestamentIsEnable = 0
        const val RC_SIGN_IN = 9001
        const val KEY_UPLOAD_IMAGE = 9002
        /** commonpopupvariable's value while no common popup is open. */
        const val closeCommonPopup = 0
        /** Height in dp of home's row of highlight colours while it is open. */
        const val heightforcircleshapeforcolor = 50
        /** Sizes in dp of the icons of the top bars. */
        const val icon = 24
        const val iconfortopbar = 30
        /** Size in sp of the alarm's button texts. */
        const val font = 18

        // SharedPreferences keys
        const val theme = "THEME_COLOR"
        const val dark = "DARK_MODE"
        const val hour = "NOTIFICATION_HOUR"
        const val minute = "NOTIFICATION_MINUTE"
        const val alarmTime = "ALARM_TIME"
        const val booknum_key = "BOOK_NUMBER"
        const val chapternum = "CHAPTER_NUMBER"
        const val bible_version = "BIBLE_VERSION"
        const val recentsearchListKey = "RECENT_SEARCH_LIST"
        const val recentsearchListKey_is_available = "RECENT_SEARCH_LIST_IS_AVAILABLE"
        const val PUSH_APP_ID = "PUSH_APP_ID"
        const val MUSIC_APP_ID = "MUSIC_APP_ID"
        const val MUSIC_IS_ENABLE = "MUSIC_IS_ENABLE"
        const val POPUP_IMAGE_APPID = "POPUP_IMAGE_APPID"
        const val font_size = "FONT_SIZE"
        const val font_family = "FONT_FAMILY"
        const val login_email = "LOGIN_EMAIL"
        const val onboarding_done = "ONBOARDING_DONE"
        const val verse_of_the_day = "VERSE_OF_THE_DAY"
        const val verse_of_the_day_reference = "VERSE_OF_THE_DAY_REFERENCE"

        val sharedHelper = SharedHelper()

        /** The theme colours the settings sheet offers; the first is the default theme's. */
        val color_popup = listOf("#043153", "#3E54AF", "#00695C", "#6A1B9A", "#AD1457", "#BF360C")

        fun isTabDevice(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

        @SuppressLint("StaticFieldLeak")
        var activity: MainActivity? = null
        var navController: NavHostController? = null
        var alarmTriggerNavigation: NavHostController? = null
        var screenBackCondition = ""
        var screenBackHandler = ""
        var readingplanScreenHandler = ""
        /** Set by the reading plans' entries: the plan list a plan was opened from, and the screen search was opened from. */
        var versereadscreenvalue = ""
        var screenHandling_variableForReadingPlans = ""
        var readingplan_search_screen_backHandler = ""
        /** The music screen shown, and the song list screen shown last. */
        var routevalue_compare = ""
        var songList_Screen = ""
        var libraryChapterNo = 0
        var screenWidth = 0f
        /** The reading font size, a state so that home's verses take a change at once. */
        var default_fontSize by mutableStateOf(16)
        var exoPlayer: ExoPlayer? = null
        @SuppressLint("StaticFieldLeak")
        var playerView: StyledPlayerView? = null
        var mFilePathCallback: ValueCallback<Array<Uri>>? = null
        val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

        @SuppressLint("HardwareIds")
        fun GetDevice_UDID(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        fun ToastMessage(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Runs [content] on the composer that a decompiled Compose lambda (a Function2<Composer, Int, Unit>) was
 * handed, as the Compose compiler does for a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

/** The app's settings, kept in one SharedPreferences file. */
class SharedHelper {
    private fun prefs(context: Context) = context.getSharedPreferences("bible_settings", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    /** A list is kept as a JSON array of strings; a missing key gives an empty list. */
    fun getList(context: Context, key: String): List<String> =
        getString(context, key)?.let { Gson().fromJson(it, Array<String>::class.java).toList() } ?: emptyList()
}
