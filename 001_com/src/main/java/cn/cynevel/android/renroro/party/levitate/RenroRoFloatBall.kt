/*
 * Shows a floating ball with a room's thumbnail after leaving the room screen. The companion
 * switches the shared levitate window to this provider, hands it a RoomShrinkBall and shows it.
 * onCreate wires the two buttons: tapping the thumbnail re-enters the room, and the close button
 * exits the room only when it is selected. onShow loads the thumbnail, and onDismiss drops the
 * data. updateThumbnailUrl refreshes the image while the ball is up.
 */
package cn.cynevel.android.renroro.party.levitate

import android.view.View
import android.widget.ImageView
import app.camera.dictionary.ImageLoadUtils
import app.party.nav.PartyNavigator
import app.party.room.joinRoomManager
import app.util.NetworkUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomShrinkBall
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.levitatewindow.LevitateWindow
import i.x.a.k.levitate.BaseLevitateProvider

/**
 * ui 回退浮窗
 */
class RenroRoFloatBall : BaseLevitateProvider() {

    // 缩小房间浮窗
    private var ivShrinkThumbnail: ImageView? = null
    private var ivShrinkClose: View? = null
    /**
     * Set by initData and cleared by onDismiss; while null, the thumbnail loads with an empty URL.
     */
    private var currentRoomShrinkBall: RoomShrinkBall? = null // 浮窗数据
    override fun getLayoutId(): Int {
        return R.layout.virtual_party_room_shrink_ball
    }

    companion object {
        /**
         * Order matters: the data is handed over before show(), so onShow can load the thumbnail
         * from it.
         */
        fun showRoomShrinkBall(roomShrinkBall: RoomShrinkBall) {
            LevitateWindow.getInstance()
                .switchProvider(RenroRoFloatBall::class.java)?.initData(roomShrinkBall)
            LevitateWindow.getInstance().show()
        }

        /**
         * Looked up from the window on every access rather than cached.
         */
        val instance: RenroRoFloatBall?
            get() = LevitateWindow.getInstance()
                .findProvider(RenroRoFloatBall::class.java)
    }

    fun initData(roomShrinkBall: RoomShrinkBall) {
        currentRoomShrinkBall = roomShrinkBall
        // If isOwner is false the button becomes selected; if it is true or null it stays
        // unselected, so the close tap does nothing.
        ivShrinkClose?.isSelected =
            !(currentRoomShrinkBall?.isOwner ?: true)
    }

    /**
     * 更新缩略图
     */
    fun updateThumbnailUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Skips an unchanged URL so the image is not loaded again.
        if (currentRoomShrinkBall?.thumbnailUrl == url) {
            return
        }
        currentRoomShrinkBall?.thumbnailUrl = url
        loadThumbnailUrl()
    }

    override fun onCreate(rootView: View) {
        // 关闭按钮
        ivShrinkClose = rootView.findViewById(R.id.ivShrinkClose)
        ivShrinkClose?.singleClick {
            // The selected state set in initData decides whether a close tap exits the room and
            // dismisses the ball.
            if (it.isSelected) {
                joinRoomManager(RenroRoHelper.instance)?.exitRoom()
                dismiss()
            }
        }
        // 缩略图
        ivShrinkThumbnail = rootView.findViewById(R.id.ivShrinkThumbnail)
        ivShrinkThumbnail?.singleClick {
            // When offline, shows a toast and keeps the ball on screen.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showText(ResourceUtils.getString(R.string.common_net_error_tips))
                return@singleClick
            }
            // Enters the room only when an activity is attached and data exists, but the ball is
            // dismissed either way.
            activity?.let {
                //根据房间ID 进入对应的房间
                currentRoomShrinkBall?.let { roomShrinkBall ->
                    PartyNavigator.enterRoom(roomShrinkBall.roomId, 1)
                }
            }
            dismiss()
        }
    }

    override fun onDismiss() {
        currentRoomShrinkBall = null
    }

    override fun onShow() {
        loadThumbnailUrl()
    }

    override fun onHide() {
    }

    override fun hideDismissView(): Boolean {
        return true
    }

    private fun dismiss() {
        LevitateWindow.getInstance()
            .dismissIfProvider(RenroRoFloatBall::class.java)
    }

    private fun loadThumbnailUrl() {
        ivShrinkThumbnail?.let {
            ImageLoadUtils.loadImageCompact(
                context, currentRoomShrinkBall?.thumbnailUrl ?: "", it
            )
        }
    }
}
