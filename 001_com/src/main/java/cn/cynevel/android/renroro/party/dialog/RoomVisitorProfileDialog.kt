/*
 * Shows a full-width, top-aligned dialog with another room user's profile: avatar, signature,
 * match score and a follow toggle. setUiBeforeShow sizes the window, then initEvent wires the
 * clicks and starts the profile request, whose result fills the views later. The follow state
 * lives in the follow view's isSelected flag; both the request result and the follow callback set
 * it before updateFollowText draws the label. The companion show entry point ignores null or empty
 * user ids.
 */
package cn.cynevel.android.renroro.party.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomUserProfileInfo
import cn.cynevel.android.renroro.party.manager.RoomOperateManager
import cn.talvafen.lib.basic.mvp.MartianActivity

import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.SoulAvatarView

import renroro.repository.RenroRoRepository
import app.party.nav.NetErrorCallback
import app.party.room.logInfo
import app.util.ResourceUtils
import com.cynevel.android.middleware.utils.DialogUtils

import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog
import app.util.activity.getUsableHeight
import app.util.activity.runIfActive
import app.avatar.DataCenter
import app.avatar.AvatarLoader
import app.service.user.UserServiceProvider

class RoomVisitorProfileDialog(activity: Activity, private val targetUserId: String) : BaseDialog(activity) {

    private val roomOperateManager = RoomOperateManager()

    private var eventsBound = false

    override fun onCreateView(group: ViewGroup?): View {
        return LayoutInflater.from(mContext).inflate(
            R.layout.virtual_party_dialog_room_visitor_profile,
            group,
            false
        )
    }

    override fun setUiBeforeShow() {
        initWindow()
        // Back press can cancel the dialog. Outside touches do not, because the full-screen
        // container click below handles dismissal instead.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setBackgroundAlpha(1f)
        initView()
        initEvent()
    }

    override fun onStart() {
        super.onStart()
        // Top gravity is applied in onStart, after super.onStart().
        window?.setGravity(Gravity.TOP)
    }

    private fun initView() {
        findViewById<SoulAvatarView>(R.id.ivVisitorAvatar)
            .setBorderColorResource(R.color.color_s_01)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        eventsBound = true
        // The container fills the window, so a tap on any area not covered by the operate panel
        // closes the dialog.
        findViewById<FrameLayout>(R.id.flVisitorContainer).setOnClickListener {
            if (isShowing) {
                cancel()
            }
        }
        // 拦截操作面板上的触摸，避免点击穿透到外层容器而关闭弹窗
        findViewById<ConstraintLayout>(R.id.clVisitorOperate).setOnTouchListener { _, _ -> true }
        findViewById<FrameLayout>(R.id.flVisitorAvatar).singleClick {
            // The user home opens only for a non-empty id that differs from the current user, so
            // tapping your own avatar does nothing.
            if (targetUserId.isNotEmpty() && targetUserId != DataCenter.getUserId()) {
                UserServiceProvider.getUserService()?.launchUserHome(targetUserId, "RenroRo_RoomDisband")
            }
        }
        findViewById<FontTextView>(R.id.tvVisitorFollow).singleClick {
            // The state before the click is captured so the callback can flip it. For example, if
            // the view was selected (following), true is passed and the view becomes unselected,
            // showing the follow label.
            val lastFollowing = it.isSelected
            roomOperateManager.followRoomUser(lastFollowing, targetUserId, it) {
                it.isSelected = !lastFollowing
                updateFollowText()
            }
        }
        requestTargetUserInfo()
    }

    private fun requestTargetUserInfo() {
        // The subscription is registered through addDisposable rather than kept in a field.
        addDisposable(
            object : NetErrorCallback<RoomUserProfileInfo>() {
                override fun onNext(t: RoomUserProfileInfo?) {
                    // A null result returns early, so the views keep their layout defaults and the
                    // follow button is not revealed.
                    val profile = t ?: return
                    logInfo("refresh visitor profile: $profile")
                    fillVisitorProfile(profile)
                }
            }.let { RenroRoRepository.instance.getRoomerDetail(targetUserId).subscribeWith(it) }
        )
    }

    private fun fillVisitorProfile(profile: RoomUserProfileInfo) {
        findViewById<SoulAvatarView>(R.id.ivVisitorAvatar)?.let {
            AvatarLoader.loadUserAvatar(profile.avatarUrl, it)
            AvatarLoader.setAvatar(profile.garlandUrl, it)
        }
        // Views are looked up with safe calls because this runs asynchronously after the request
        // completes.
        findViewById<FontTextView>(R.id.tvVisitorSignature)?.text = profile.signature
        findViewById<FontTextView>(R.id.tvVisitorMatch)?.text =
            ResourceUtils.getFormattedString(R.string.virtual_party_room_user_profile_match, profile.matchScore)
        findViewById<FontTextView>(R.id.tvVisitorFollow)?.let {
            it.visibility = View.VISIBLE
            // The server's follow flag seeds isSelected, which updateFollowText then turns into a
            // label.
            it.isSelected = profile.follow
            updateFollowText()
        }
    }

    private fun updateFollowText() {
        findViewById<FontTextView>(R.id.tvVisitorFollow)?.let {
            it.visibility = View.VISIBLE
            // Selected maps to the following string; unselected maps to the follow string.
            it.text = if (it.isSelected) ResourceUtils.getString(R.string.common_following) else ResourceUtils.getString(R.string.common_follow)
        }
    }

    /**
     * 初始化dialog surface
     */
    private fun initWindow() {
        window?.let {
            DialogUtils.applyWindowStyle(it)
            // The width matches the parent, and the height is the activity's usable height rather
            // than the full screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getUsableHeight(mContext as? Activity))
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // This flag is added only on SDK versions above Q.
                it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    companion object {
        fun show(activity: MartianActivity?, userId: String?) {
            // Null or empty ids return before any dialog is built, so the constructor always gets
            // a non-empty id.
            if (userId.isNullOrEmpty()) return
            runIfActive(activity) { RoomVisitorProfileDialog(it, userId).show() }
        }
    }
}
