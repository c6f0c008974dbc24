/*
 * Holds a voice clip's nullable URL and its file duration value.
 */
package com.cynevel.android.chat.widget

data class ChatVoiceInfo(
    val url: String?,
    val fileDuration: Int
)
