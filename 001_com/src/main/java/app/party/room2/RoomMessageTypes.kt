package app.party.room2

/**
 * IM 房间消息类型编码集合。
 */
internal object RoomMessageTypes {
    /**
     * These codes travel over IM, so a changed value stops senders and receivers from matching.
     */
    const val CODE_100 = 100
    const val CODE_101 = 101
    const val CODE_102 = 102
    const val CODE_10001 = 10001
    const val CODE_10002 = 10002
    const val CODE_10003 = 10003
    const val CODE_10004 = 10004
    const val CODE_10005 = 10005
    const val CODE_10006 = 10006
    const val CODE_10007 = 10007
    const val CODE_10008 = 10008
    const val CODE_10009 = 10009
    const val CODE_10101 = 10101
    const val CODE_10102 = 10102
    const val CODE_10201 = 10201
    const val CODE_10301 = 10301
    const val CODE_10302 = 10302
    const val CODE_10303 = 10303
    const val CODE_10304 = 10304
    const val CODE_10401 = 10401
    const val CODE_10501 = 10501
    const val CODE_20304 = 20304
}
