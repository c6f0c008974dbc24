/*
 * Fetches app keys from the native library as URL-encoded JSON, decodes them into an AppKeyInfo
 * kept in this object, and exposes each key through a static getter. initAppKeyInfo must run
 * before any getter, because reading the lateinit field before it is set throws
 * UninitializedPropertyAccessException.
 */
package com.cynevel.android.middleware.config

import android.content.Context
import android.net.Uri
import app.util.JsonUtils

object AppKeyConstant {

    init {
        // Runs on first access to this object, so the native library is loaded before
        // getEncodeAppKey can be called.
        System.loadLibrary("native-lib")
    }

    private lateinit var appKeyInfo: AppKeyInfo

    private fun log(message: String, enable: Boolean) {
    }

    // Returns the URL-encoded JSON of the app keys, provided by native-lib.
    @JvmStatic
    external fun getEncodeAppKey(context: Context): String

    @JvmStatic
    fun initAppKeyInfo(context: Context) {
        // Uri.decode reverses the URL encoding before the JSON is parsed.
        appKeyInfo =
            JsonUtils.fromJson(Uri.decode(getEncodeAppKey(context)), AppKeyInfo::class.java)
        log("app key: $appKeyInfo", false)
    }

    @JvmStatic
    fun getAdjustToken(): String {
        return appKeyInfo.adjustToken
    }

    @JvmStatic
    fun getAgoraChatId(): String {
        return appKeyInfo.agoraChatId
    }

    @JvmStatic
    fun getAgoraChatRoomId(): String {
        return appKeyInfo.agoraChatRoomId
    }

    @JvmStatic
    fun getAppsFlyerId(): String {
        return appKeyInfo.appsFlyerId
    }

    @JvmStatic
    fun getTalvaFenId(): String {
        return appKeyInfo.talvaFenId
    }

    @JvmStatic
    fun getYoutubeKey(): String? {
        return appKeyInfo.youtubeKey
    }
}
