/*
 * Pairs a possibly null voice URL with its integer file duration.
 */
package com.cynevel.android.user.bean

data class UserVoiceInfo(
    val url: String?,
    val fileDuration: Int
)
