package com.cynevel.android.middleware.bean

/**
 * The server's review of a text: pass is false when the text holds a sensitive word.
 */
data class SensitiveResultInfo(val pass: Boolean)
