package cn.cynevel.android.renroro.party

import app.party.room.isJoined
import cn.cynevel.android.renroro.bean.PartyGameType
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

/** The rules of the room's small games (GameEmojiView). */
object DialogTracker {
    /** The game of a code ("1" finger, "2" dice, "3" lucky number, as PartyGameType reads them); others: UNKNOWN. */
    fun gameTypeOf(code: Int): PartyGameType = PartyGameType.values().getOrNull(code) ?: PartyGameType.UNKNOWN

    /** A user plays in the room that the app has joined. */
    fun canPlayGame(userId: String?): Boolean = !userId.isNullOrEmpty() && RenroRoHelper.isJoined
}
