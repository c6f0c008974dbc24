package cn.cynevel.android.renroro.party.helper

import app.party.nav.PartyNavigator
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import cn.cynevel.android.renroro.bean.RoomGambleDiceBetType
import cn.cynevel.android.renroro.party.dialog.gambledice.RoomSendGambleDiceDialog
import cn.cynevel.android.renroro.party.roomControl

/**
 * What the room's offers and games (the retain dialog, the bubble guide, the dice dialogs) do when
 * tapped: enter a room, take a bubble, open the dice game's pages.
 */
object GambleDiceHelper {
    /** The helper itself, under the name its Kotlin callers use. */
    val instance: GambleDiceHelper get() = this

    /** Enters the room through PartyNavigator; from says where the entry came from. */
    fun enterRoom(roomId: Long?, from: Int) = PartyNavigator.enterRoom(roomId, from)

    /** The bubble just bought with VIP becomes the one the user's texts carry in the room. */
    fun requestPreviewBubbleMessage(bubbleBaseUrl: String?) {
        bubbleBaseUrl?.takeIf { it.isNotEmpty() }?.let { RenroRoHelper.roomControl?.applyBubble(it) }
    }

    /**
     * The dice game's pages are the party's rules page (the code names no other), told which part
     * to show: the rules, the user's records, or who bet on one side of one game.
     */
    fun showHelp() = openDicePage(mapOf("gambleDice" to "rules"))

    fun openRecords() = openDicePage(mapOf("gambleDice" to "records"))

    fun openBetDetail(gambleDiceId: Long?, type: RoomGambleDiceBetType) {
        gambleDiceId?.let { openDicePage(mapOf("gambleDice" to "bets", "gambleDiceId" to "$it", "diceBet" to type.name)) }
    }

    /** Another round: the start dialog again, over the room page. */
    fun onAgainClick() = RoomSendGambleDiceDialog.show(RenroRoHelper.activity)

    private fun openDicePage(extras: Map<String, String>) {
        H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.partyRulesUrl, extras)
    }
}
