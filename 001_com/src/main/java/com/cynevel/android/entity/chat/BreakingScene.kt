package com.cynevel.android.entity.chat

/**
 * The scene an ice-breaker is asked for. The server gets it as its ordinal, so the order stays.
 */
enum class BreakingScene {
    NEW_CHAT,
    VOICE
}
