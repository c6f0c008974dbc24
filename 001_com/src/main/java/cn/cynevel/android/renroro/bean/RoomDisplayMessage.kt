package cn.cynevel.android.renroro.bean

import cn.talvafen.imlib.msg.ImMessage

/**
 * One line of the room's message list: the IM message and how it shows (displayType, the item
 * type of RoomDisplayAdapter: 1001 tips, 1002 text, 1003 gift, 1004 user tips, 1005 operable tips).
 */
data class RoomDisplayMessage(val displayType: Int, val msg: ImMessage)
