/*
 * A bottom-anchored settings panel for a party room that builds its action list according to
 * whether the current user owns the room. The companion show method asks the callback to prepare,
 * then creates and shows the dialog. When the window is set up before show, initSettingItems fills
 * a grid adapter whose click handler dismisses the dialog first and then runs the item's action.
 * Ownership and owner config are read lazily from the callback, and every dismissal is reported
 * back through it.
 */
package cn.cynevel.android.renroro.party.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.party.nav.PartyNavigator
import app.party.room.RoomConfig
import app.party.room.joinRoomManager
import app.party.room.screenHeight
import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.activity.runIfActive
import app.renroro.adapter.RoomSettingAdapter
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.SelectMusicActivity
import cn.cynevel.android.renroro.activity.SelectVPRoomBgActivity
import cn.cynevel.android.renroro.bean.RoomSettingItem
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.entity.share.ShareFrom
import com.cynevel.android.entity.renroro.RenroRoShareInfo
import com.cynevel.android.middleware.view.ScrollEnableGridLayoutManager

/**
 * @Description 聚聚设置弹框
 */
class RoomSettingDialog(
    activity: MartianActivity,
    private val callback: IRoomSettingCallback
) : BaseDialog(activity) {

    companion object {

        /**
         * Returns null when the runIfActive block does not run, so callers must handle a missing
         * dialog.
         */
        fun show(activity: MartianActivity?, callback: IRoomSettingCallback): Dialog? {
            var dialog: Dialog? = null
            runIfActive(activity) {
                // Called before the dialog is built, so the callback can set up its state before
                // the lazy isOwner and owner values read from it.
                callback.onPrepareShow()
                dialog = RoomSettingDialog(it, callback).apply { show() }
            }
            return dialog
        }
    }

    /**
     * 是否房主
     */
    private val isOwner by lazy { callback.isOwner() }

    /**
     * 配置信息
     */
    private val owner by lazy { callback.getRoomOwnerConfig() }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.virtual_party_dialog_room_setting, parent, false)
    }

    /**
     * The window is configured before the items are built, and the dismiss listener is attached
     * last.
     */
    override fun setUiBeforeShow() {
        setupWindow()
        widthScale(1f)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        initSettingItems()
        initDismissListener()
    }

    private fun initDismissListener() {
        autoDismiss = true
        // Fires on every dismissal, including the one an item click triggers, so onDismiss runs
        // before that item's action.
        setOnDismissListener {
            callback.onDismiss()
        }
    }

    private fun initSettingItems() {
        val items = mutableListOf<RoomSettingItem>()
        items.apply {
            // An owner gets five items (music, background, rules, shrink, share); anyone else gets
            // four (report, rules, shrink, share).
            if (isOwner) {
                // 修改背景音乐
                add(
                    RoomSettingItem(
                        drawableRes = R.drawable.virtual_party_icon_setting_music,
                        name = ResourceUtils.getString(R.string.virtual_party_setting_music_title)
                    ) {
                        // Reads RoomConfig when tapped, not when the list is built, so current
                        // values are passed.
                        SelectMusicActivity.go(RoomConfig.roomId, RoomConfig.musicUrl)
                    }
                )
                // 修改房间背景
                add(
                    RoomSettingItem(
                        drawableRes = R.drawable.virtual_party_icon_setting_backgound,
                        name = ResourceUtils.getString(R.string.virtual_party_setting_background_title)
                    ) {
                        SelectVPRoomBgActivity.go(RoomConfig.roomId, RoomConfig.backgroundUrl)
                    }
                )
            } else {
                // The only branch that touches the lazy owner value, which is read from the
                // callback on the first tap.
                add(
                    RoomSettingItem(
                        drawableRes = R.drawable.virtual_party_icon_setting_report,
                        name = ResourceUtils.getString(R.string.virtual_party_room_report)
                    ) {
                        //举报房主
                        PartyNavigator.launchRoomWithHost(
                            owner.roomId,
                            owner.userId
                        )
                    }
                )
            }
            // 聚聚规则
            add(
                RoomSettingItem(
                    drawableRes = R.drawable.virtual_party_icon_setting_rules,
                    name = ResourceUtils.getString(R.string.virtual_party_setting_rules_title)
                ) {
                    // The rules page is chosen by the same isOwner flag that picked the items.
                    PartyNavigator.launchHostOrGuestPage(isOwner)
                }
            )
            // 缩小房间
            add(
                RoomSettingItem(
                    drawableRes = R.drawable.virtual_party_icon_setting_shrink,
                    name = ResourceUtils.getString(R.string.virtual_party_setting_shrink_title)
                ) {
                    // Does nothing if the helper has no joinRoomManager.
                    RenroRoHelper.instance.joinRoomManager?.shrinkRoom()
                }
            )
            // 分享
            add(
                RoomSettingItem(
                    drawableRes = R.drawable.virtual_party_icon_setting_share,
                    name = ResourceUtils.getString(R.string.virtual_party_setting_share_title)
                ) {
                    // Owner fields come from RoomOwnerConfig.config rather than the callback's
                    // owner value.
                    PartyNavigator.shareRenroRo(
                        RenroRoShareInfo(
                            roomOwnerId = RoomOwnerConfig.config.userId,
                            roomOwnerAvatarUrl = RoomOwnerConfig.config.avatarUrl,
                            roomOwnerNickname = RoomOwnerConfig.config.signature,
                            roomTag = RoomConfig.getCurrentTagName(),
                            roomName = RoomConfig.getCurrentTopic(),
                            roomId = RoomConfig.roomId
                        ),
                        ShareFrom.VIRTUAL_PARTY_INVITE_FROM_CLICK_MORE
                    )
                }
            )
        }

        val rv = findViewById<RecyclerView>(R.id.rvSetting)
        val roomAdapter = RoomSettingAdapter(items).apply {
            // The dialog is dismissed before the action runs, and getItemOrNull skips a stale or
            // out-of-range position.
            setOnItemClickListener { _, view, position ->
                dismiss()
                getItemOrNull(position)?.onClick?.invoke(view)
            }
        }
        // If the layout manager is not a ScrollEnableGridLayoutManager, the cast yields null and
        // scrolling stays enabled.
        rv.adapter = roomAdapter
        (rv.layoutManager as? ScrollEnableGridLayoutManager)?.setScrollEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        // Gravity is set after super.onStart so the panel sits at the bottom of its window.
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun setupWindow() {
        window?.apply {
            // With NOT_TOUCH_MODAL, touches outside the window reach the windows behind it rather
            // than cancelling the dialog.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // NOT_FOCUSABLE keeps input focus off this window, so key events go to the window
            // behind.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // Lets the window receive ACTION_OUTSIDE events for touches outside it.
            setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
            // Height is screen height minus 48dp; for example, a 2000px screen at density 3 gives
            // 2000 - 144 = 1856px.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                RenroRoHelper.instance.screenHeight - DensityUtils.dp2px(48f)
            )
            setBackgroundDrawableResource(R.color.color_60_000000)
            // System dimming is turned off, so only the background drawable shades the content.
            setDimAmount(0.0f)
        }
    }
}
