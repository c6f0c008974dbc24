package com.cynevel.android.entity.chat

/**
 * Where a chat was started from. The server gets it as its ordinal, so the order stays.
 */
enum class ChatFrom {
    UNKNOWN,
    EXPLORE,
    MATCH,
    PLANET
}
