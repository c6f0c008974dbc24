/*
 * Shows a room owner's card on the disband-room screen: avatar with garland, signature, a visitor
 * list, and remind and follow toggle buttons. initViews stores two lambdas that restyle those
 * buttons, then requests the owner's disband info. RoomUserDisbandObserver passes the result to
 * fillRemind and fillFollow, which reveal the buttons and apply the loaded state through the
 * lambdas. On click, each button's selected flag is read as the current state, the opposite
 * request is sent, and a success callback updates the button through the same lambdas.
 */
package cn.cynevel.android.renroro.party.disband

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomUserDisbandInfo
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.widget.DisbandVisitorView

import com.cynevel.android.middleware.api.net.FollowUserNet
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.SoulAvatarView

import app.party.disband.BaseDisbandPresenter
import app.party.nav.HttpCallbackAdapter
import app.party.nav.NetErrorCallback
import app.avatar.AvatarLoader
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.party.room.logInfo
import renroro.repository.RenroRoRepository

class RoomUserContainer(activity: DisbandRoomActivity, roomOwner: RoomOwnerConfig) : BaseDisbandPresenter(activity, roomOwner) {

    /**
     * Both lambdas are assigned only in initViews, so the ?.invoke calls on them do nothing until
     * it has run.
     */
    private var handleRemind: ((Boolean) -> Unit)? = null
    private var handleFollow: ((Boolean) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.virtual_party_disband_room_user
    }

    override fun onViewReady(rootView: View) {
        rootView.findViewById<FontTextView>(R.id.tvDisbandRemind).singleClick {
            remindOwner(it)
        }
        rootView.findViewById<FontTextView>(R.id.tvDisbandFollow).singleClick {
            followRoomUser(it)
        }
        rootView.findViewById<ImageView>(R.id.ivDisbandClose).singleClick {
            finishActivity()
        }
    }

    override fun initViews(rootView: View) {
        AvatarLoader.loadUserAvatar(roomOwner.avatarUrl, rootView.findViewById<SoulAvatarView>(R.id.ivDisbandAvatar))
        AvatarLoader.setAvatar(roomOwner.garlandUrl, rootView.findViewById<SoulAvatarView>(R.id.ivDisbandAvatar))
        val tvSignature: TextView = rootView.findViewById<FontTextView>(R.id.tvDisbandSignature)!!
        tvSignature.text = roomOwner.signature

        // A true argument selects the remind button and shows the remind_off string; false
        // deselects it and shows remind_on.
        handleRemind = { showRemind ->
            rootView.findViewById<TextView>(R.id.tvDisbandRemind)?.isSelected = showRemind
            rootView.findViewById<TextView>(R.id.tvDisbandRemind)?.text = if (showRemind) ResourceUtils.getString(R.string.virtual_party_profile_remind_off) else ResourceUtils.getString(R.string.virtual_party_profile_remind_on)
        }
        handleFollow = { showFollow ->
            rootView.findViewById<TextView>(R.id.tvDisbandFollow)?.isSelected = showFollow
            rootView.findViewById<TextView>(R.id.tvDisbandFollow)?.text = if (showFollow) ResourceUtils.getString(R.string.common_following) else ResourceUtils.getString(R.string.common_follow)
        }

        // The subscription is registered with addDisposable so it is tracked by the presenter; its
        // result arrives in RoomUserDisbandObserver.onNext.
        val observer =
                RenroRoRepository.getRoomerDisbandInfo(roomOwner.userId)
                        .subscribeWith(RoomUserDisbandObserver(rootView, this))
        addDisposable(observer)
        rootView.findViewById<DisbandVisitorView>(R.id.viewVisitors)
                ?.loadVisitors(activity, roomOwner.roomId)
    }

    private fun followRoomUser(view: View) {
        val roomUserId = roomOwner.userId
        // An empty owner id sends no request and leaves the button unchanged.
        if (roomUserId.isEmpty()) {
            return
        }
        val oldFollow = view.isSelected
        FollowUserNet.changeFollow(oldFollow, roomUserId, object : FollowUserNet.NetCallback {
            override fun onCallback(succeed: Boolean, code: Int, errorMsg: String?) {
                // A callback value that differs from oldFollow is applied as the new follow state.
                // For example, oldFollow false and succeed true selects the button and shows
                // followed_user. An equal value instead shows errorMsg, or the common network
                // error text when errorMsg is null or empty.
                if (oldFollow != succeed) {
                    handleFollow?.invoke(succeed)
                    if (oldFollow) {
                        showStatus(R.string.virtual_party_follow_user, false)
                    } else {
                        showStatus(R.string.virtual_party_followed_user, true)
                    }
                } else {
                    ToastUtils.showText(if (errorMsg.isNullOrEmpty()) ResourceUtils.getString(com.cynevel.android.middleware.R.string.common_net_error_tips) else errorMsg)
                }
            }
        })
    }

    private fun remindOwner(view: View) {
        val roomUserId = roomOwner.userId
        if (roomUserId.isEmpty()) {
            return
        }
        // The button's selected flag stands for the current remind state, and it decides below
        // whether removeRemind or addRemind is called.
        val oldRemind = view.isSelected
        val callback = object : HttpCallbackAdapter<Void>() {
            // Only success is handled here, and it flips the button to the opposite of the state
            // read before the request.
            override fun onNext(t: Void?) {
                handleRemind?.invoke(!oldRemind)
                if (oldRemind) {
                    showStatus(R.string.virtual_party_remind_user, false)
                } else {
                    showStatus(R.string.virtual_party_reminded_user, true)
                }
            }
        }
        if (oldRemind) {
            RenroRoRepository.removeRemind(roomUserId, callback)
        } else {
            RenroRoRepository.addRemind(roomUserId, callback)
        }
    }

    private fun fillRemind(tvRemind: FontTextView?, info: RoomUserDisbandInfo) {
        // If the view lookup returned null, the button stays as laid out and the loaded state is
        // not applied.
        tvRemind ?: return
        tvRemind.visibility = View.VISIBLE
        handleRemind?.invoke(info.createRoomReminded)
    }

    private fun fillFollow(tvFollow: FontTextView?, info: RoomUserDisbandInfo) {
        tvFollow ?: return
        tvFollow.visibility = View.VISIBLE
        handleFollow?.invoke(info.follow)
    }

    // Shows the remind and follow buttons once the room user's state is loaded
    class RoomUserDisbandObserver(private val view: View, private val container: RoomUserContainer) : NetErrorCallback<RoomUserDisbandInfo>() {
        override fun onNext(info: RoomUserDisbandInfo?) {
            // A null body leaves both buttons untouched.
            info ?: return
            logInfo("refresh room user disband: $info")
            container.fillRemind(view.findViewById(R.id.tvDisbandRemind), info)
            container.fillFollow(view.findViewById(R.id.tvDisbandFollow), info)
        }
    }

}
