package cn.cynevel.android.renroro.party.helper

import app.party.nav.PartyNavigator
import cn.cynevel.android.renroro.party.roomControl

/**
 * What the room's offers and games (the retain dialog, the bubble guide, the dice dialogs) do when
 * tapped: enter a room, take a bubble.
 */
object GambleDiceHelper {

    /** Enters the room through PartyNavigator; from says where the entry came from. */
    fun enterRoom(roomId: Long?, from: Int) = PartyNavigator.enterRoom(roomId, from)

    /** The bubble just bought with VIP becomes the one the user's texts carry in the room. */
    fun requestPreviewBubbleMessage(bubbleBaseUrl: String?) {
        bubbleBaseUrl?.takeIf { it.isNotEmpty() }?.let { RenroRoHelper.roomControl?.applyBubble(it) }
    }
}
