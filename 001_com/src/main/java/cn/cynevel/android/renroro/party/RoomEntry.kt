package cn.cynevel.android.renroro.party

import app.party.nav.PartyNavigator
import app.party.room.RoomConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

/** Whether the room may be entered now: PartyNavigator's check, with its busy toasts. */
fun canEnterRoom(roomId: Long?): Boolean = PartyNavigator.checkCanEnterRoom(roomId, 0)

/** Whether the user is in a party room now. */
fun RenroRoHelper.isPartyActive(): Boolean = RoomConfig.getCurrentRoomId() > 0
