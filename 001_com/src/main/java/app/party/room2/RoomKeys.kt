/*
 * Collects the string keys for room message extension fields as const values, so that every reader
 * and writer in the module uses one spelling.
 */
package app.party.room2

/**
 * 房间消息扩展字段的键。
 */
internal object RoomKeys {
    const val CONTENT_KEY = "content"
    const val USER_ID_KEY = "userId"
    const val AVATAR_URL_KEY = "avatarUrl"
    const val GARLAND_URL_KEY = "garlandUrl"
    const val SIGNATURE_KEY = "signature"
    const val MICRO_INDEX_KEY = "microIndex"
    const val NOTICE_KEY = "notice"
    const val BUTTON_TEXT_KEY = "buttonText"
    const val ROOMER_LIST_KEY = "roomerList"
    const val ACTUAL_GIFT_KEY = "actualGift"
    const val PARTY_ROOM_KEY = "partyRoom"
}
