/*
 * Shows a timed board announcing another user's public gift, letting the viewer join that gift's
 * room or close the board. Display data arrives through the MSG_RECEIVED_PUBLIC_GIFT message and
 * goes to showPublicGift. That method stores the room id read by the board's click handler and
 * schedules hidePublicBoard. hidePublicBoard both hides the view and tells the room-operate
 * manager that the board is closed.
 */
package cn.cynevel.android.renroro.party.block

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.PublicGiftDisplayInfo
import cn.cynevel.android.renroro.party.DialogTracker
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.exts.clickWithDebounce
import com.cynevel.android.middleware.view.SoulAvatarView
import nl.Analytics
import cn.cynevel.android.imageloader.ImageLoader

class PublicGiftBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    /**
     * Room of the most recently shown notice; it stays null until a notice with a partyRoomId
     * arrives, and it is what a click on the board passes to joinPublicRoom.
     */
    private var roomId: Long? = null

    /** The one pending hide of the board; a newer notice replaces it. */
    private val hideRunnable = Runnable { hidePublicBoard() }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_RECEIVED_PUBLIC_GIFT
    }

    /**
     * Called from initBlock, the close button and the delayed runnable, so the manager may get
     * closePublicBoard several times for one notice.
     */
    fun hidePublicBoard() {
        rootView.findViewById<ConstraintLayout>(R.id.clPublicRoot)?.isVisible = false
        DialogTracker.getRoomOperateManager(RenroRoHelper)?.closePublicBoard()
    }

    fun showPublicGift(info: PublicGiftDisplayInfo) {
        roomId = info.publicNotice?.partyRoomId
        // The delay is showSeconds times 1000 ms, so 5 gives 5000 ms, and a missing notice or
        // missing showSeconds gives 0, hiding the board almost at once.
        rootView.apply {
            findViewById<ConstraintLayout>(R.id.clPublicRoot)?.isVisible = true
            ImageLoader.loadImage(info.publicNotice?.imageUrl, findViewById<ImageView>(R.id.ivPublicGift))
            AvatarLoader.loadAvatar(info.avatarUrl, findViewById<SoulAvatarView>(R.id.ivPublicAvatar))
            findViewById<TextView>(R.id.tvPublicSignature)?.text = info.signature
            findViewById<TextView>(R.id.tvPublicContent)?.text = info.publicNotice?.content
            // hide the board again after this notice's display time, not an earlier one's
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, (info.publicNotice?.showSeconds ?: 0L) * 1000)
        }
    }

    override fun initBlock() {
        // Runs first so the board starts hidden until a gift message arrives.
        hidePublicBoard()
        rootView.apply {
            findViewById<ConstraintLayout>(R.id.clPublicRoot).clickWithDebounce {
                Analytics.trackEvent("RenroRo_ForAllJoinClick")
                DialogTracker.getRoomOperateManager(RenroRoHelper)?.joinPublicRoom(roomId)
            }
            findViewById<ImageView>(R.id.ivPublicBoardClose).clickWithDebounce {
                hidePublicBoard()
            }
        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_RECEIVED_PUBLIC_GIFT -> {
                (data as? PublicGiftDisplayInfo)?.let {
                    showPublicGift(it)
                }
            }
            else -> {
            }
        }
    }

}
