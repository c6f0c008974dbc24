/*
 * Handles taps on room cards in a RoomExploreAdapter. It logs a click event with the room's id,
 * label name and member count, then asks PartyNavigator to enter that room.
 */
package app.renroro.reminder

import android.view.View
import app.analytics.EventTracker
import app.party.nav.PartyNavigator
import app.renroro.adapter.RoomExploreAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ItemClickListener(private val roomAdapter: RoomExploreAdapter) :
        OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val tag = roomAdapter.getItemOrNull(position)?.tag
        val tagName: String = tag?.name ?: ""
        // A position with no item still logs an event, with 0 for the id and count and an empty
        // label.
        EventTracker.trackClickWithPageParams("PartyRoomList_CardClick", "RenroRo_RoomList",
                hashMapOf(
                        Pair("room_id", roomAdapter.getItemOrNull(position)?.roomId?:0L),
                        Pair("room_label", tagName),
                        Pair("members_count", roomAdapter.getItemOrNull(position)?.roomerNum?:0)
                ))
        PartyNavigator.enterRoom(roomAdapter.getItemOrNull(position)?.roomId, 4)
    }
}
