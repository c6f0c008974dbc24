/*
 * Holds app-wide constants: activity request codes, a header name, storage-style keys, share
 * target package names and fixed URLs. It also holds three mutable global fields that every caller
 * shares.
 */
package app.sdk.constants

import android.graphics.Typeface

/**
 * 常量
 */

object AppConstants {

    /**
     * The request codes are distinct so a result callback can tell login, crop and gallery results
     * apart. A new code must not reuse 102, 103 or 105.
     */
    const val requestCodeLogin = 102
    const val requestCodeCrop = 103
    const val requestCodeGallery = 105

    const val authTokenHeader = "X-Auth-Token"
    const val tokenKey = "token"
    const val prePhoneKey = "prePhone"
    const val preAreaKey = "preArea"
    const val countryKey = "country"
    const val onlineKey = "isOnline"
    const val netEnvKey = "netEnv"

    const val h5EnvKey = "h5Env"
    const val languageKey = "language"
    const val anonymousPublishIdKey = "ANONYMOUS_PUBLISH_ID"
    const val defaultKey = "default"
    const val tipsKey = "Tips"
    const val regionKey = "region"

    const val downloadUrl = "https://w3.service.example/activity/download?lang=en"
    const val avatarDownloadUrl = "https://w3.service.example/activity/download?lang=en&onlinkPath=avatar"

    /**
     * typefaceCache starts null and fontFlags starts at 0, so a caller must create the map before
     * storing fonts in it. pendingPaths starts as an empty list that all code reading it shares.
     */
    @JvmField
    var typefaceCache: MutableMap<String, Typeface>? = null
    @JvmField
    var fontFlags: Int = 0

    @JvmField
    var pendingPaths: MutableList<String> = mutableListOf()

    const val facebookPackage = "com.facebook.katana"
    const val whatsappPackage = "com.whatsapp"
    const val linePackage = "jp.naver.line.android"
    const val twitterPackage = "com.twitter.android"

    const val moreLabel = "More"
    const val huaweiBrand = "huawei"
    const val androidQLogTag = "AndroidQ Log"

    const val inviteLinkUrl = "https://links.example/invite"
    const val deepLinkUrl = "https://links.example/deeplink"
}
