package com.cynevel.android.entity.chat

/**
 * Whether the user may use every emoji of the shop's set.
 */
data class SoulEmojiUseInfo(val canUseAll: Boolean)
