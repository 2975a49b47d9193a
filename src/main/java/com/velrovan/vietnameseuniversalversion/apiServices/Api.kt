/*
 * Declares the backend's endpoints for Retrofit. GET parameters go in the query string and POST
 * parameters as form-encoded fields, with Gson mapping JSON answers onto the model classes.
 * Methods returning Call are left for callers to execute or enqueue. Suspend methods return the
 * parsed list directly and throw on network failure or a non-success HTTP status. The companion
 * builds a fresh Retrofit instance from the current baseUrl on each audioinstance call.
 */
package com.velrovan.vietnameseuniversalversion.apiServices

import android.os.Handler
import android.os.Looper
import com.velrovan.vietnameseuniversalversion.Entity.roomEntity.popupimageentity
import com.velrovan.vietnameseuniversalversion.model.appInfo
import com.velrovan.vietnameseuniversalversion.model.imageitem
import com.velrovan.vietnameseuniversalversion.model.readingplan
import com.velrovan.vietnameseuniversalversion.model.readingplanday
import com.velrovan.vietnameseuniversalversion.model.songitem
import com.velrovan.vietnameseuniversalversion.model.updateDeviceToken
import com.velrovan.vietnameseuniversalversion.model.videodata
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's backend, at baseUrl: the setting api_base_url, set by BibleApplication (README). */
interface Api {
    /**
     * Looks up the app's settings by its package name.
     */
    @GET("api/app_info")
    fun fetchAppInfo(@Query("package_name") packageName: String): Call<appInfo>?

    @FormUrlEncoded
    @POST("api/push_notify")
    fun fetchPushNotify(
        @Field("app_id") appId: Int,
        @Field("package_name") packageName: String,
        @Field("device_id") deviceId: String,
        @Field("push_id") pushId: String,
    ): Call<updateDeviceToken>?

    @GET("api/popup_images")
    fun fetchPopupImages(@Query("app_id") appId: String): Call<List<popupimageentity>>?

    @GET("api/image_categories")
    suspend fun imageCategories(@Query("type") type: String): List<imageitem>

    /** The images of a category; of every category without one. */
    @GET("api/images")
    suspend fun images(@Query("category_id") categoryId: String?): List<imageitem>

    /**
     * Takes no parameters and returns video categories in the same shape as image categories.
     */
    @GET("api/video_categories")
    suspend fun videoCategories(): List<imageitem>

    /**
     * A null category id is left out of the query string.
     */
    @GET("api/videos")
    suspend fun videos(@Query("category_id") categoryId: String?): List<videodata>

    /**
     * Sends the video's id with the reason text; the answer's status and message tell the outcome.
     */
    @FormUrlEncoded
    @POST("api/report")
    fun report(@Field("video_id") videoId: String, @Field("reason") reason: String): Call<updateDeviceToken>?

    @GET("api/albums")
    suspend fun albums(@Query("music_app_id") musicAppId: String): List<imageitem>

    /**
     * Artists come back in the imageitem shape, like albums.
     */
    @GET("api/artists")
    suspend fun artists(@Query("music_app_id") musicAppId: String): List<imageitem>

    /**
     * Album and artist default to null and are then left out of the query, so songs(id, album =
     * "x") sends only music_app_id and album.
     */
    @GET("api/songs")
    suspend fun songs(@Query("music_app_id") musicAppId: String, @Query("album") album: String? = null, @Query("artist") artist: String? = null): List<songitem>

    /**
     * Plan categories reuse the imageitem shape.
     */
    @GET("api/plan_categories")
    suspend fun planCategories(): List<imageitem>

    /** The plans of a category; of every category without one. */
    @GET("api/plans")
    suspend fun plans(@Query("category_id") categoryId: String? = null): List<readingplan>

    /**
     * Returns every day of one plan, each with its passages.
     */
    @GET("api/plan_days")
    suspend fun planDays(@Query("plan_id") planId: String): List<readingplanday>

    /**
     * Posts the screen the feedback was written on, together with the message.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    fun postFeedback(@Field("screen_name") screenName: String, @Field("message") message: String): Call<updateDeviceToken>?

    @FormUrlEncoded
    @POST("api/support")
    fun postSupport(@Field("name") name: String, @Field("email") email: String, @Field("message") message: String): Call<updateDeviceToken>?

    @FormUrlEncoded
    @POST("api/login")
    fun login(@Field("email") email: String, @Field("password") password: String): Call<updateDeviceToken>?

    @FormUrlEncoded
    @POST("api/register")
    fun register(@Field("email") email: String): Call<updateDeviceToken>?

    @FormUrlEncoded
    @POST("api/verify")
    fun verify(@Field("email") email: String, @Field("otp") otp: String): Call<updateDeviceToken>?

    @FormUrlEncoded
    @POST("api/set_password")
    fun setPassword(@Field("email") email: String, @Field("otp") otp: String, @Field("password") password: String): Call<updateDeviceToken>?

    companion object {
        // Read on every audioinstance call, so a change applies to later calls. Retrofit throws if
        // it is not an absolute URL, and also if it has a path that does not end in "/".
        var baseUrl = ""

        /** Answers come on the main thread, as Retrofit does on a device (on a plain JVM it would not). */
        fun audioinstance(): Api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
