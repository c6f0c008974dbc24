package cn.cynevel.android.renroro.party.block

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.room.RoomUserConfig
import app.party.room.roomOperateManager
import app.party.room.roomUpdateManager
import app.party.room.showRoomUserProfileDialog
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.RoomTopSeatAdapter
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

/**
 * The seats of a room that is no video room (FunctionChangeBlock's child): the ten seats of the room's
 * seat list in view_block_function_change_basic's rvTopSeat, shown again on each seat update. Tapping
 * an occupied seat opens its user's profile; tapping an empty one asks to take that seat.
 */
class SeatBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    // Ten empty seats until the room's seat list arrives.
    private val seatAdapter = RoomTopSeatAdapter((1..10).mapTo(ArrayList()) { RoomUserConfig.createAtIndex(it) })

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_SEAT_LIST
    }

    override fun initBlock() {
        rootView.findViewById<RecyclerView>(R.id.rvTopSeat)?.apply {
            layoutManager = GridLayoutManager(getContext(), 5)
            adapter = seatAdapter
        }
        seatAdapter.setOnItemClickListener { _, _, position ->
            val seat = seatAdapter.getItem(position)
            if (seat.isOccupied) {
                RenroRoHelper.showRoomUserProfileDialog(seat.userId)
            } else {
                RenroRoHelper.roomOperateManager?.applyTakeSeat(seat.microIndex)
            }
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        RenroRoHelper.roomUpdateManager?.userSeats?.let { seatAdapter.setList(it) }
    }
}
