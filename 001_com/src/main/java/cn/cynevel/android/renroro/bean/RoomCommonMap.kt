package cn.cynevel.android.renroro.bean

/**
 * The values that every room message carries in its roomMap (the sender's userId, signature, the
 * text a row shows as "content"), handed to each row of the room's message list.
 */
class RoomCommonMap(roomMap: Map<String, String>) : HashMap<String, String>(roomMap)
