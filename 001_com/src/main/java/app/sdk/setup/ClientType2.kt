/*
 * Client type strings for posts, comments, chat and party rooms, each starting with ANDROID_.
 */
package app.sdk.setup

/**
 * 客户端类型
 */

object ClientType2 {
    const val postType = "ANDROID_POST"

    const val commentType = "ANDROID_COMMENT"

    const val chatType = "ANDROID_CHAT"

    const val partyRoomType = "ANDROID_PARTY_ROOM"

}
