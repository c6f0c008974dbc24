package com.cynevel.android.entity.expression

/**
 * The shop's emoji set: its emojis, whether the user may use them all, and the identity of the
 * set (empty until the server has sent it).
 */
data class SoulEmojiConfigInfo(
    val itemIdentity: String,
    var canUseAll: Boolean,
    val emojiList: List<SoulEmojiItemInfo>
) {
    companion object {
        val DEFAULT = SoulEmojiConfigInfo("", false, emptyList())
    }
}
