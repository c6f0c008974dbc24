/*
 * Lists integer codes for room message types, grouped in bands: 100s for room prompts, 10001 to
 * 10009 for seat and mic actions, 10101 and 10102 for the mic switch, 10201 for gifts, 10301 to
 * 10304 for presence and closing, and 10401 and 10501 for room info and toasts.
 */
package app.party.room2

/**
 * IM 房间消息类型编码集合。
 */
internal object RoomMessageTypes {
    const val ROOM_RULES = 100
    const val ROOM_INVITE_TAKE_SEAT = 101
    const val ROOM_FOLLOW_OWNER = 102
    const val USER_TAKE_SEAT = 10001
    const val USER_LEAVE_SEAT = 10002
    const val BAN_MIC = 10003
    const val INVITE_TAKE_SEAT = 10004
    const val APPLY_TAKE_SEAT = 10005
    const val INVITE_TAKE_SEAT_REFUSED = 10006
    const val APPLY_TAKE_SEAT_REFUSED = 10007
    const val REOPEN_MIC = 10008
    const val OFF_MIC = 10009
    const val MIC_SWITCH_OPENED = 10101
    const val MIC_SWITCH_CLOSED = 10102
    const val GIFT = 10201
    const val USER_JOINED = 10301
    const val USER_EXITED = 10302
    const val USER_KICKED_OUT = 10303
    const val ROOM_CLOSED = 10304
    const val ROOM_INFO_UPDATE = 10401
    const val TOAST = 10501
    /**
     * Differs from ROOM_CLOSED only in its leading digit, 20304 against 10304.
     */
    const val ROOM_ADMIN_DISBANDED = 20304
}
