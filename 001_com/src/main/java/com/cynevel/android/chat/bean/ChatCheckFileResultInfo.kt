/*
 * Holds the result of a file check: URL, source code and a sensitive flag.
 */
package com.cynevel.android.chat.bean

data class ChatCheckFileResultInfo(
    val url: String?,
    val source: Int,
    val sensitive: Boolean
)
