package com.cynevel.android.entity.expression

/**
 * One emoji of the shop's emoji set; only a free one can be sent before the set is unlocked.
 */
data class SoulEmojiItemInfo(
    var emojiName: String,
    val imageUrl: String?,
    val free: Boolean
)
