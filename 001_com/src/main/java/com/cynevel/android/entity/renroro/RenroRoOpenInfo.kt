/*
 * Response model holding a special emoji list and an owner bubble base URL.
 */
package com.cynevel.android.entity.renroro

import com.cynevel.android.entity.middleware.OpenMainInfo

data class RenroRoOpenInfo(
    val specialEmojiList: List<OpenMainInfo.InteractEmojiModel>?,
    val ownerBubbleBaseUrl: String?,
)
