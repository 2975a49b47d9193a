/*
 * Schedules a daily broadcast, hosts the app's navigation graph, and turns each broadcast into a
 * verse notification. DailyNotificationCall launches scheduleDailyNotification once, then builds a
 * NavHost that starts at the splash route and has one composable per screen.
 * scheduleDailyNotification reads an hour and minute through sharedHelper and sets a repeating
 * AlarmManager alarm aimed at DailyNotificationReceiver. On each broadcast the receiver calls
 * verseoftheday, reads the stored reference and text through sharedHelper, and posts a
 * notification. Tapping it starts MainActivity with the book, chapter and verse as extras.
 */
package com.velrovan.vietnameseuniversalversion.view

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.NotificationCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.R
import com.velrovan.vietnameseuniversalversion.navigation.AboutUsEntry
import com.velrovan.vietnameseuniversalversion.navigation.ActivePlanScreenEntry
import com.velrovan.vietnameseuniversalversion.navigation.AlarmEditDestination
import com.velrovan.vietnameseuniversalversion.navigation.AlarmHomeDestination
import com.velrovan.vietnameseuniversalversion.navigation.AlarmTriggerDestination
import com.velrovan.vietnameseuniversalversion.navigation.ArtistScreenDestination
import com.velrovan.vietnameseuniversalversion.navigation.AudioPlayerEnterOffset
import com.velrovan.vietnameseuniversalversion.navigation.AudioPlayerExitOffset
import com.velrovan.vietnameseuniversalversion.navigation.AudioPlayerScreenDestination
import com.velrovan.vietnameseuniversalversion.navigation.BibleListScreenContent
import com.velrovan.vietnameseuniversalversion.navigation.CalendarDestination
import com.velrovan.vietnameseuniversalversion.navigation.CompletedPlansEntry
import com.velrovan.vietnameseuniversalversion.navigation.DailyVerseContent
import com.velrovan.vietnameseuniversalversion.navigation.FavQuotesEntry
import com.velrovan.vietnameseuniversalversion.navigation.FavVideoPlayEntry
import com.velrovan.vietnameseuniversalversion.navigation.FavouriteDestination
import com.velrovan.vietnameseuniversalversion.navigation.FeedbackEntry
import com.velrovan.vietnameseuniversalversion.navigation.HomeContent
import com.velrovan.vietnameseuniversalversion.navigation.ImageEditDestination
import com.velrovan.vietnameseuniversalversion.navigation.ImageShowDestination
import com.velrovan.vietnameseuniversalversion.navigation.MenuDestination
import com.velrovan.vietnameseuniversalversion.navigation.MenuScreenHomeDestination
import com.velrovan.vietnameseuniversalversion.navigation.MiracleHomeDestination
import com.velrovan.vietnameseuniversalversion.navigation.MiraclePrayersDescriptionEntry
import com.velrovan.vietnameseuniversalversion.navigation.MusicPlayerHomeDestination
import com.velrovan.vietnameseuniversalversion.navigation.MyLibraryContent
import com.velrovan.vietnameseuniversalversion.navigation.OnboardingEntry
import com.velrovan.vietnameseuniversalversion.navigation.OverAllReadingPlansEntry
import com.velrovan.vietnameseuniversalversion.navigation.PlansByCategoryEntry
import com.velrovan.vietnameseuniversalversion.navigation.PrivacyDestination
import com.velrovan.vietnameseuniversalversion.navigation.QueueScreenDestination
import com.velrovan.vietnameseuniversalversion.navigation.QuoteVerseImageDestination
import com.velrovan.vietnameseuniversalversion.navigation.QuotesDestination
import com.velrovan.vietnameseuniversalversion.navigation.ReadingPlanDescEntry
import com.velrovan.vietnameseuniversalversion.navigation.ReadingPlanSearchScreenEntry
import com.velrovan.vietnameseuniversalversion.navigation.ReadingPlansHomeEntry
import com.velrovan.vietnameseuniversalversion.navigation.Screen
import com.velrovan.vietnameseuniversalversion.navigation.SettingMenuPrivacyAndTermsDestination
import com.velrovan.vietnameseuniversalversion.navigation.ShowMoreScreenContent
import com.velrovan.vietnameseuniversalversion.navigation.SingleImageDestination
import com.velrovan.vietnameseuniversalversion.navigation.SongListScreenDestination
import com.velrovan.vietnameseuniversalversion.navigation.SongsearchScreenContent
import com.velrovan.vietnameseuniversalversion.navigation.SplashEntry
import com.velrovan.vietnameseuniversalversion.navigation.SubscriptionDestination
import com.velrovan.vietnameseuniversalversion.navigation.TalkToSupportDestination
import com.velrovan.vietnameseuniversalversion.navigation.TermsAndConditionDestination
import com.velrovan.vietnameseuniversalversion.navigation.TextEditorDestination
import com.velrovan.vietnameseuniversalversion.navigation.TextQuotesEditorDestination
import com.velrovan.vietnameseuniversalversion.navigation.ThemeFiveSearchContent
import com.velrovan.vietnameseuniversalversion.navigation.ThemeSixHomeScreenEntry
import com.velrovan.vietnameseuniversalversion.navigation.UserdefineSongListContent
import com.velrovan.vietnameseuniversalversion.navigation.UserdefineplayListViewContent
import com.velrovan.vietnameseuniversalversion.navigation.VerseDisplayEntry
import com.velrovan.vietnameseuniversalversion.navigation.VerseImageDestination
import com.velrovan.vietnameseuniversalversion.navigation.VersecompareContent
import com.velrovan.vietnameseuniversalversion.navigation.VideoCategoryDestination
import com.velrovan.vietnameseuniversalversion.navigation.VideoFavEntry
import com.velrovan.vietnameseuniversalversion.navigation.VideoPlayEntry
import com.velrovan.vietnameseuniversalversion.navigation.VideoShowDestination
import com.velrovan.vietnameseuniversalversion.navigation.WallpaperCategoryDestination
import com.velrovan.vietnameseuniversalversion.navigation.WallpaperDownloadEntry
import com.velrovan.vietnameseuniversalversion.navigation.WallpaperFavEntry
import com.velrovan.vietnameseuniversalversion.navigation.WallpapersDestination
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import java.util.Calendar

/** Sets up the daily verse notification, then the app's navigation host. */
@Composable
fun DailyNotificationCall(mainActivity: MainActivity, navController: NavHostController, viewModel: EditImageViewModel) {
    // Keyed on Unit, so the effect runs once when this composable enters composition, not on each
    // recomposition. If it leaves and re-enters, scheduling runs again; this replaces the earlier
    // alarm rather than adding one, because the PendingIntent is the same.
    LaunchedEffect(Unit) {
        scheduleDailyNotification(mainActivity)
    }
    // Each destination below calls a builder with its arguments and invokes the result with the
    // NavBackStackEntry it. The builders take mainActivity and navController in differing orders,
    // so match each builder's own signature when adding or moving an entry.
    NavHost(navController = navController, startDestination = Screen.splash.route) {
        // Splash is registered by its pattern, while startDestination and AnimationScreen's
        // popUpTo both use Screen.splash.route. The two strings must resolve to this same
        // destination for the start and the pop to work.
        composable(Screen.splash.pattern) { SplashEntry(navController, mainActivity)(it) }
        composable(Screen.onboard.pattern) { OnboardingEntry(navController, mainActivity)(it) }
        // Home is registered twice, under its route and its pattern, and both show HomeContent, so
        // either string form reaches the same screen. Check which form callers navigate with
        // before removing one.
        composable(Screen.home.route) { HomeContent(mainActivity, navController)(it) }
        composable(Screen.home.pattern) { HomeContent(mainActivity, navController)(it) }
        composable(Screen.search.route) { ThemeFiveSearchContent(mainActivity, navController)(it) }
        composable(Screen.themesixhomeScreen.route) { ThemeSixHomeScreenEntry(mainActivity, navController)(it) }
        composable(Screen.bibleListScreen.route) { BibleListScreenContent(mainActivity, navController)(it) }
        composable(Screen.versecompare.route) { VersecompareContent(mainActivity, navController)(it) }
        composable(Screen.menu.route) { MenuDestination(navController, mainActivity)(it) }
        composable(Screen.hambarMenuScreen.route) { MenuScreenHomeDestination(navController, mainActivity)(it) }
        composable(Screen.settingMenuprivacyandterms.route) { SettingMenuPrivacyAndTermsDestination(mainActivity, navController)(it) }
        composable(Screen.termsandCondition.route) { TermsAndConditionDestination(navController, mainActivity)(it) }
        composable(Screen.privacy.route) { PrivacyDestination(navController, mainActivity)(it) }
        composable(Screen.AboutUs.route) { AboutUsEntry(navController, mainActivity)(it) }
        composable(Screen.feedback.pattern) { FeedbackEntry(navController, mainActivity)(it) }
        composable(Screen.talktosupport.route) { TalkToSupportDestination(mainActivity, navController)(it) }
        composable(Screen.subscription.route) { SubscriptionDestination(mainActivity)(it) }
        composable(Screen.miracelHome.route) { MiracleHomeDestination(mainActivity, navController)(it) }
        composable(Screen.mylib.route) { MyLibraryContent(mainActivity, navController)(it) }
        composable(Screen.daily_verse.route) { DailyVerseContent(mainActivity, navController)(it) }
        // login is called directly as a composable and, unlike the other destinations, is not
        // given the back stack entry.
        composable(Screen.login.route) { login(mainActivity, navController) }
        composable(Screen.description.pattern) { MiraclePrayersDescriptionEntry(mainActivity, navController)(it) }
        composable(Screen.quotes.route) { QuotesDestination(mainActivity, navController)(it) }
        composable(Screen.imageshow.pattern) { ImageShowDestination(mainActivity, navController)(it) }
        composable(Screen.singleimage.pattern) { SingleImageDestination(mainActivity, navController)(it) }
        composable(Screen.favouriter.pattern) { FavouriteDestination(navController, mainActivity)(it) }
        composable(Screen.fav.pattern) { FavQuotesEntry(navController, mainActivity)(it) }
        composable(Screen.wallpapercat.route) { WallpaperCategoryDestination(navController, mainActivity)(it) }
        composable(Screen.wallpapers.pattern) { WallpapersDestination(mainActivity, navController)(it) }
        composable(Screen.wallpapersdownload.pattern) { WallpaperDownloadEntry(mainActivity, navController)(it) }
        composable(Screen.wallapaperfav.pattern) { WallpaperFavEntry(navController, mainActivity)(it) }
        composable(Screen.verseimage.pattern) { VerseImageDestination(mainActivity, navController)(it) }
        composable(Screen.quoteverseimage.pattern) { QuoteVerseImageDestination(mainActivity, navController)(it) }
        // Only the image editor receives viewModel, the EditImageViewModel passed into
        // DailyNotificationCall. Its text, size, colour and place state therefore outlive this
        // destination and are shared with any other holder of that instance.
        composable(Screen.Imageedit.pattern) { ImageEditDestination(navController, mainActivity, viewModel)(it) }
        composable(Screen.texteditor.route) { TextEditorDestination(mainActivity, navController)(it) }
        composable(Screen.textquoteseditor.pattern) { TextQuotesEditorDestination(mainActivity, navController)(it) }
        composable(Screen.videocategory.route) { VideoCategoryDestination(navController, mainActivity)(it) }
        composable(Screen.videoshow.pattern) { VideoShowDestination(navController, mainActivity)(it) }
        composable(Screen.videoplay.pattern) { VideoPlayEntry(mainActivity, navController)(it) }
        composable(Screen.videofav.pattern) { VideoFavEntry(mainActivity, navController)(it) }
        composable(Screen.favvideo.pattern) { FavVideoPlayEntry(mainActivity, navController)(it) }
        composable(Screen.MusicPlayerHome.route) { MusicPlayerHomeDestination(mainActivity, navController)(it) }
        composable(Screen.songListScreen.route) { SongListScreenDestination(mainActivity, navController)(it) }
        composable(Screen.artistScreen.route) { ArtistScreenDestination(mainActivity, navController)(it) }
        composable(Screen.showMoreScreen.route) { ShowMoreScreenContent(mainActivity, navController)(it) }
        composable(Screen.queueScreen.route) { QueueScreenDestination(mainActivity, navController)(it) }
        composable(Screen.songsearchScreen.route) { SongsearchScreenContent(mainActivity, navController)(it) }
        // The audio player is the only destination that overrides transitions. slideInVertically
        // calls AudioPlayerEnterOffset with the full height to get the starting y offset, and
        // slideOutVertically calls AudioPlayerExitOffset for the ending one. All other
        // destinations keep the NavHost defaults.
        composable(
            Screen.audioPlayerScreen.route,
            enterTransition = { slideInVertically(initialOffsetY = AudioPlayerEnterOffset) },
            exitTransition = { slideOutVertically(targetOffsetY = AudioPlayerExitOffset) },
        ) { AudioPlayerScreenDestination(mainActivity, navController)(it) }
        composable(Screen.userdefineplayListView.route) { UserdefineplayListViewContent(mainActivity, navController)(it) }
        composable(Screen.userdefineSongList.route) { UserdefineSongListContent(mainActivity, navController)(it) }
        composable(Screen.readingplanshome.route) { ReadingPlansHomeEntry(mainActivity, navController)(it) }
        composable(Screen.overAllreadingPlans.route) { OverAllReadingPlansEntry(mainActivity, navController)(it) }
        composable(Screen.plansbycategory.route) { PlansByCategoryEntry(mainActivity, navController)(it) }
        composable(Screen.readingplansearchScreen.route) { ReadingPlanSearchScreenEntry(mainActivity, navController)(it) }
        composable(Screen.readingplansdesc.route) { ReadingPlanDescEntry(mainActivity, navController)(it) }
        composable(Screen.versedisplay.route) { VerseDisplayEntry(mainActivity, navController)(it) }
        composable(Screen.activePlanScreen.route) { ActivePlanScreenEntry(mainActivity, navController)(it) }
        composable(Screen.completedPlans.route) { CompletedPlansEntry(mainActivity, navController)(it) }
        composable(Screen.alarmHomeScreen.route) { AlarmHomeDestination(mainActivity, navController)(it) }
        composable(Screen.alarmEditScreen.route) { AlarmEditDestination(mainActivity, navController)(it) }
        composable(Screen.alarmTriggerScreen.route) { AlarmTriggerDestination(mainActivity, navController)(it) }
        composable(Screen.CalendarScreen.route) { CalendarDestination(mainActivity, navController)(it) }
    }
}

/** Repeats every day at the stored hour and minute; setting it again replaces the earlier one. */
fun scheduleDailyNotification(context: Context) {
    // Built from now, with the hour and minute from sharedHelper and seconds set to zero;
    // milliseconds keep their current value. If that moment has already passed, it moves a day
    // ahead. With 07:30 stored, at 09:00 the first ring is tomorrow at 07:30 and at 06:00 it is
    // today at 07:30. At 07:30:20 it is tomorrow, since 07:30:00 is already before now.
    val time = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, sharedHelper.getInt(context, utils.hour))
        set(Calendar.MINUTE, sharedHelper.getInt(context, utils.minute))
        set(Calendar.SECOND, 0)
        if (before(Calendar.getInstance())) add(Calendar.DAY_OF_MONTH, 1)
    }
    // Request code 0 with an explicit intent to DailyNotificationReceiver yields the same
    // PendingIntent on every call, and FLAG_UPDATE_CURRENT keeps that identity. AlarmManager
    // therefore replaces the earlier repeating alarm instead of adding a second one.
    // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require. setRepeating
    // below uses a one-day interval, and from API 19 the system treats it as inexact, so rings can
    // drift from the set minute.
    val intent = PendingIntent.getBroadcast(
        context, 0, Intent(context, DailyNotificationReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .setRepeating(AlarmManager.RTC_WAKEUP, time.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
}

/** Shows the verse of the day; a tap opens the app at that verse. */
class DailyNotificationReceiver : BroadcastReceiver() {
    /**
     * verseoftheday runs before either sharedHelper read below, so anything it stores there is
     * what those reads see.
     */
    override fun onReceive(context: Context, intent: Intent) {
        verseoftheday(context)
        // The stored reference must be non-null and split on ':' into at least three parts, or
        // this line throws. For example, "43:3:16" gives book "43", chapter "3" and verse "16",
        // and any extra parts are ignored. All three stay strings and are passed on as string
        // extras.
        val (book, chapter, verse) = sharedHelper.getString(context, utils.verse_of_the_day_reference)!!.split(":")
        // NEW_TASK is needed to start an activity from a receiver's context. With CLEAR_TOP, if
        // MainActivity is already in the task, the activities above it are closed and it receives
        // this intent instead of a second copy stacking on top.
        val open = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // notification_content is the string "0", and the book, chapter and verse below are
            // strings too, so MainActivity must read them all with getStringExtra.
            putExtra("notification_content", "0")
            putExtra("booknum", book)
            putExtra("chapternum", chapter)
            putExtra("versenum", verse)
        }
        // Posts on channel "to_do_list", and setAutoCancel removes the notification when it is
        // tapped. The content PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so each
        // notification refreshes the extras of the same PendingIntent. The fixed notify id 1 makes
        // each new notification replace the previous one rather than stack beside it.
        val notification = NotificationCompat.Builder(context, "to_do_list")
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(context.getString(R.string.verse_of_the_day))
            .setContentText(sharedHelper.getString(context, utils.verse_of_the_day))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(1, notification)
    }
}
