/*
 * Flattens the nullable party-room part of a chat share into a plain room record whose fields are
 * never null.
 */
package com.cynevel.android.chat.bean

import com.cynevel.android.middleware.bean.ChatShareInfo

data class ChatItemRoomInfo(val roomId: Long, val topic: String, val tagName: String, val thumbUrl: String) {
    companion object {

        @JvmStatic
        fun create(chatShareInfo: ChatShareInfo): ChatItemRoomInfo {
            // Any missing link in the partyRoom chain gives 0L here and empty strings below,
            // instead of null.
            val roomId = chatShareInfo.partyRoom?.roomId ?: 0L
            val topic = chatShareInfo.partyRoom?.topic ?: ""
            val tagName = chatShareInfo.partyRoom?.tag?.name ?: ""
            val thumbUrl = chatShareInfo.partyRoom?.backgroundImage?.baseUrl ?: ""
            return ChatItemRoomInfo(roomId, topic, tagName, thumbUrl)
        }
    }
}
