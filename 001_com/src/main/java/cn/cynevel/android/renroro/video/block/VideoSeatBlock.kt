/*
 * Shows the ten room seats in one RecyclerView with two adapters, one for the scene where video is
 * on and one for off. Both start from the same placeholder list and share click handling. The
 * scene switch picks which adapter is attached, and seat-list updates go to both adapters.
 */
package cn.cynevel.android.renroro.video.block

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.RoomTopSeatAdapter
import cn.cynevel.android.renroro.adapter.RoomVideoOnSeatAdapter
import app.party.room.RoomUserConfig
import cn.cynevel.android.renroro.party.block.BlockMessage
import app.party.room.roomOperateManager
import app.party.room.roomUpdateManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.showRoomUserProfileDialog
import cn.cynevel.android.renroro.video.block.group.VideoGroupBlock
import com.cynevel.android.middleware.view.ScrollEnableGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.renroro.RoomUserRole

class VideoSeatBlock(
    parentBlock: VideoGroupBlock,
    blockContainer: Container
) : BaseVideoBlock(parentBlock, blockContainer) {

    private var seatOnAdapter: RoomVideoOnSeatAdapter? = null
    private var seatOffAdapter: RoomTopSeatAdapter? = null

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_SEAT_LIST
    }

    override fun initBlock() {
        // Each adapter gets its own fresh placeholder list, so the two never share item lists.
        seatOnAdapter = RoomVideoOnSeatAdapter(createSeatList()).also {
            setupSeatAdapter(it)
        }
        seatOffAdapter = RoomTopSeatAdapter(createSeatList()).also {
            setupSeatAdapter(it)
        }
    }

    override fun onSceneChanged(isTurnOn: Boolean, sceneOn: Scene, sceneOff: Scene) {
        val seatView = rootView.findViewById<RecyclerView>(R.id.rvVideoSeat)
        // If the current scene has no seat RecyclerView, nothing is switched.
        seatView ?: return

        val layoutManager = seatView.layoutManager as? ScrollEnableGridLayoutManager
        val adapter = if (isTurnOn) {
            seatOnAdapter
        } else {
            // Scrolling is disabled only on the switch to the off scene.
            layoutManager?.setScrollEnabled(false)
            seatOffAdapter
        }
        seatView.adapter = adapter
    }

    private fun createSeatList(): MutableList<RoomUserConfig> {
        // Seat indexes run from 1 to 10; seat 1 is marked as the owner's seat and the others get
        // no role.
        return (1..10).mapTo(ArrayList()) {
            RoomUserConfig.create(it).apply {
                if (it == 1) {
                    setUserRole(RoomUserRole.OWNER)
                }
            }
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_SEAT_LIST -> {
                refreshSeatList()
            }
            else -> {}
        }
    }

    private fun refreshSeatList() {
        // The new list reaches both adapters, each with its own copy, so the one attached on the
        // next scene switch is already current.
        val userList = RenroRoHelper.roomUpdateManager?.userSeats
        seatOnAdapter?.setDiffNewData(userList?.toMutableList())
        seatOffAdapter?.setDiffNewData(userList?.toMutableList())
    }

    private fun setupSeatAdapter(adapter: BaseQuickAdapter<RoomUserConfig, out BaseViewHolder>) {
        adapter.setDiffCallback(SeatDiffCallback())
        adapter.setOnItemClickListener { _, _, position ->
            val seatItem = adapter.getItemOrNull(position)
            seatItem ?: return@setOnItemClickListener
            // Tapping an occupied seat opens its user's profile; tapping an empty one asks to take
            // that seat by its index.
            if (seatItem.isOccupied) {
                val sid = seatItem.userId
                RenroRoHelper.showRoomUserProfileDialog(sid)
            } else {
                val seatIndex = seatItem.getSeatIndex()
                RenroRoHelper.roomOperateManager?.applyTakeSeat(seatIndex)
            }
        }
    }

    /**
     * Seats are the same item when their indexes match, and unchanged only when equals holds. So a
     * user moving into seat 3 is an in-place change of row 3, not a removal and an insertion.
     */
    class SeatDiffCallback : DiffUtil.ItemCallback<RoomUserConfig>() {
        override fun areContentsTheSame(oldItem: RoomUserConfig, newItem: RoomUserConfig): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: RoomUserConfig, newItem: RoomUserConfig): Boolean {
            return oldItem.getSeatIndex() == newItem.getSeatIndex()
        }
    }

}
