/*
 * Pairs a guide text with an optional user for a new chat.
 */
package com.cynevel.android.chat.bean

import com.cynevel.android.entity.user.User

data class ChatNewGuideInfo(
    val guideContent: String?,
    val userExtModel: User?
)
