/*
 * Tracks whether the device is online and starts two background fetches from the server.
 * dataConnectionCheck sets isInternetConnected from a one-off check and then registers a
 * default-network callback that keeps it current. check_API_INFO stores the server's settings in
 * shared preferences. workWithImageDownload reads the popup image app id from those stored
 * settings, so it fetches nothing until that id has been stored. Both fetches use Retrofit's
 * enqueue, so their callbacks run later, outside the caller's flow.
 */
package com.velrovan.vietnameseuniversalversion.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.popupimageentity
import com.velrovan.vietnameseuniversalversion.MainActivity
import com.velrovan.vietnameseuniversalversion.apiServices.Api
import com.velrovan.vietnameseuniversalversion.model.appInfo
import com.velrovan.vietnameseuniversalversion.view.utils.Companion.sharedHelper
import com.velrovan.vietnameseuniversalversion.viewModel.popupimageEntity_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Whether the device is online, kept current by dataConnectionCheck. */
val isInternetConnected = mutableStateOf(false)

/**
 * Holds the manager that already has the callback. It is compared by identity, so repeated calls
 * register at most one callback on the same manager.
 */
private var watchedManager: ConnectivityManager? = null

@Suppress("DEPRECATION")
fun checkForInternet(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // When there is no active network, the safe call yields null and this counts as offline. The
    // deprecated NetworkInfo API here is why the suppression is needed.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/** Sets the online state now and, once per connectivity manager, follows its network changes. */
fun dataConnectionCheck(context: Context) {
    isInternetConnected.value = checkForInternet(context)
    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On a repeat call the state has already been refreshed above, so returning here only skips
    // registering a second callback.
    if (watchedManager === connectivityManager) return
    watchedManager = connectivityManager
    connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isInternetConnected.value = true
        }

        override fun onLost(network: Network) {
            // Another network may still be up when one is lost, so the state is read again instead
            // of being set to false.
            isInternetConnected.value = checkForInternet(context.applicationContext)
        }
    })
}

/** Fetches the app's settings from the server and stores them for the parts that read them. */
fun check_API_INFO(context: Context) {
    Api.audioinstance().fetchAppInfo(context.packageName)?.enqueue(object : Callback<appInfo> {
        override fun onResponse(call: Call<appInfo>, response: Response<appInfo>) {
            // A null body, such as one from an error status, returns early and leaves the
            // previously stored settings as they were.
            val info = response.body() ?: return
            sharedHelper.putString(context, utils.PUSH_APP_ID, info.push_app_id)
            sharedHelper.putString(context, utils.MUSIC_APP_ID, info.music_app_id)
            sharedHelper.putInt(context, utils.MUSIC_IS_ENABLE, info.music_is_enable)
            sharedHelper.putString(context, utils.POPUP_IMAGE_APPID, info.popup_image_appid)
        }

        override fun onFailure(call: Call<appInfo>, t: Throwable) {
        }
    })
}

/** Fetches the popup images of the stored popup image app id into the database, once while online; a failed request is made again. */
fun workWithImageDownload(mainActivity: MainActivity) {
    val images = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]
    val appId = sharedHelper.getString(mainActivity, utils.POPUP_IMAGE_APPID)
    // The call returns without fetching while a request is in flight or after one has succeeded,
    // when no id is stored, or while offline.
    if (images.requested || appId.isNullOrEmpty() || !checkForInternet(mainActivity)) return
    // The flag is set before enqueueing, so a second call made during the request returns early.
    images.requested = true
    Api.audioinstance().fetchPopupImages(appId)?.enqueue(object : Callback<List<popupimageentity>> {
        override fun onResponse(call: Call<List<popupimageentity>>, response: Response<List<popupimageentity>>) {
            // With a null body, let yields null and the elvis runs onFailure, which clears
            // requested just as a network error would.
            response.body()?.let(images::save) ?: onFailure(call, Exception())
        }

        override fun onFailure(call: Call<List<popupimageentity>>, t: Throwable) {
            // Nothing here schedules a retry. The cleared flag only lets the next
            // workWithImageDownload call try again.
            images.requested = false
        }
    })
}
