package com.cynevel.android.middleware.config

/**
 * The app's keys for the outside services, as the native library hands them over (JSON).
 */
data class AppKeyInfo(
    val adjustToken: String,
    val agoraChatId: String,
    val agoraChatRoomId: String,
    val appsFlyerId: String,
    val talvaFenId: String,
    val youtubeKey: String?
)
