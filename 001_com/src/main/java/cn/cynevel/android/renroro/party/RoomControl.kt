package cn.cynevel.android.renroro.party

import app.party.room.roomMessageManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.RoomMessageManager

/** What a message row controls in the joined room: its messages (the bubble the user's texts carry). */
val RenroRoHelper.roomControl: RoomMessageManager?
    get() = roomMessageManager
