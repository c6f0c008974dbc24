package com.cynevel.android.middleware.bean

/**
 * One reply of customer service: its text and when it was sent (ms).
 */
data class FeedbackInfo(val content: String, val time: Long)
