package com.cynevel.android.entity.chat

/**
 * An ice-breaker line the server suggests for a new chat.
 */
data class BreakingIceInfo(val content: String?)
