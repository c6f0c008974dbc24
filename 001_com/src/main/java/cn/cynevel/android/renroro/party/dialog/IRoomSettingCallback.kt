package cn.cynevel.android.renroro.party.dialog

import cn.cynevel.android.renroro.party.RoomOwnerConfig

/**
 * What the room settings dialog asks of the room page: told before it shows and when it closes,
 * whether the user hosts the room, and the room's host.
 */
interface IRoomSettingCallback {
    fun onPrepareShow()

    fun isOwner(): Boolean

    fun getRoomOwnerConfig(): RoomOwnerConfig

    fun onDismiss()
}
