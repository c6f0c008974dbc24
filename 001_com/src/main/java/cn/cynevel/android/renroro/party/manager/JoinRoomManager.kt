/*
 * Drives one room's join and exit for the current user. joinRoom asks the backend on the io
 * scheduler and stores the room and user config in the shared RenroRoHelper. It then asks the
 * message layer and AudioCore to join. The audio callback installs the per-room managers and
 * reports success, while JoinResultConsumer and JoinErrorConsumer report failures to the same
 * callback. exitRoom can first confirm through a dialog. It then calls the backend (disband for
 * the owner, exit for others), may open the disband screen, and tears down audio, messaging and
 * helper state. isJoined, isOwner and joinRoomCallback are shared by the join and exit paths.
 */
package cn.cynevel.android.renroro.party.manager

import android.view.View

import app.party.room.RoomConfig
import cn.cynevel.android.renroro.video.manager.VideoManager
import app.party.room.CurrentUserConfig
import app.party.room.put
import app.party.room.showToast
import app.party.room2.RoomMessageController
import app.party.nav.HttpCallbackAdapter
import app.party.switchmap.micro.RoomInfoHandler
import app.avatar.DataCenter
import app.mvp.RxSchedulers2
import app.rx.consumer.RxUtils
import app.util.ResourceUtils

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.JoinedRoomPartyInfo
import cn.cynevel.android.renroro.bean.RoomShrinkBall
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.core.AudioCore
import cn.cynevel.android.renroro.party.disband.DisbandRoomActivity
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.levitate.RenroRoFloatBall
import cn.talvafen.lib.basic.utils.KeyboardUtil

import com.cynevel.android.entity.renroro.RoomUserRole

import androidx.annotation.MainThread

import io.reactivex.disposables.Disposable

import renroro.repository.RenroRoRepository

/**
 * 加入房间管理类
 */
class JoinRoomManager(private val roomId: Long) : ICommonFunction {

    /**
     * Set by joinRoom and cleared after the audio result is reported or when the room is reset, so
     * a later audio result reaches no listener.
     */
    private var joinRoomCallback: JoinRoomCallback? = null
    /**
     * Becomes true only when the backend join returns a room with an owner; while it is false,
     * exitRoom sends no backend request.
     */
    internal var isJoined: Boolean = false
        private set
    /**
     * True when the current user's id equals the room owner's id; it decides between disband and
     * exit, and which confirm dialog is shown.
     */
    private var isOwner: Boolean = false
    private val renroRoHelper = RenroRoHelper.instance
    /**
     * Token from the backend join response, readable within the module but written only by
     * joinRoom.
     */
    internal var loginToken: String = ""
        private set

    /**
     * Passed to AudioCore.joinRoom. Whichever branch runs, the stored callback is cleared
     * afterwards, so a repeated audio result reports nothing more.
     */
    private val audioResult: (isSuccess: Boolean) -> Unit = { isSuccess ->
        RxUtils.emitTrue {
            // The per-room managers are installed before onJoinSuccess, so the listener finds them
            // already registered.
            if (isSuccess) {
                // 音频加入房间成功
                onCoresJoined()
                joinRoomCallback?.onJoinSuccess()
            } else {
                // 音频加入房间失败
                joinRoomCallback?.onJoinFailed(
                    103,
                    ResourceUtils.getString(R.string.virtual_party_audio_join_failed)
                )
            }
            joinRoomCallback = null
        }
    }

    /**
     * 后台加入房间成功
     */
    private fun onBackendJoined(joinedInfo: JoinedRoomPartyInfo) {
        // Called from joinRoom's map on the io scheduler, before the message and audio layers are
        // asked to join.
        RenroRoHelper.instance.put(RoomConfig.fromJoinedPartyInfo(joinedInfo))
        // 设置当前房间用户的信息
        RenroRoHelper.instance.put(CurrentUserConfig.createForCurrentUser())
    }

    /**
     * 所有核心加入房间
     */
    private fun onCoresJoined() {
        // Runs only after audio joins successfully. RoomConfig.mode is read after onBackendJoined
        // has stored the room config for this join, and a VideoManager is added only for video
        // mode.
        RenroRoHelper.instance.put(
            RoomMessageManager(roomId)
        )
        // 附加功能的初始化
        RenroRoHelper.instance.put(AudioAssistManager())
        // 房间信息的核心管理类
        RenroRoHelper.instance.put(
            RoomInfoHandler()
        )
        // 断网时提示并退出房间
        RenroRoHelper.instance.put(RoomNetworkManager(roomId))
        // 视频房的播放列表与播放器
        if (RoomConfig.mode.isVideo()) RenroRoHelper.instance.put(VideoManager())
    }

    /**
     * 退出房间
     * @param ignoreConfirm 是否忽略确认框
     * @param ignoreBackend 是否忽略网络退出请求
     */
    @MainThread
    fun exitRoom(
        ignoreConfirm: Boolean = true,
        ignoreBackend: Boolean = false,
        isDisband: Boolean = false
    ) {
        /**
         * 检查解散房间
         */
        fun checkDisband() {
            // 发起者解散房间
            if (isOwner || isDisband) {
                // The owner always reaches the disband screen, and others reach it only when
                // isDisband is passed. This must run before resetRoom, which clears isOwner.
                DisbandRoomActivity.start(isOwner, RoomOwnerConfig.config)
            }
        }

        /**
         * 重置房间
         */
        fun resetRoom() {
            // 这里退出房间，包括音频，和im层
            AudioCore.exitRoom()
            // Receives isOwner before the next lines reset it.
            RoomMessageController.toggleRoomConnection(isOwner)
            joinRoomCallback = null
            isJoined = false
            isOwner = false
            // 退出房间，清楚房间核心工具
            RenroRoHelper.instance.onExitRoom()
        }

        /**
         * 请求退出房间接口
         */
        fun requestExitRoom() {
            // Tears down locally without any request when told to skip the backend, or when the
            // backend join never succeeded.
            if (ignoreBackend || !isJoined) {
                checkDisband()
                resetRoom()
            } else {
                if (isOwner) {
                    // The owner's leave disbands the room, and local teardown runs only inside the
                    // request's onNext.
                    RenroRoRepository.disbandRoom(
                        roomId,
                        object : HttpCallbackAdapter<Void>() {
                            override fun onNext(it: Void?) {
                                checkDisband()
                                resetRoom()
                            }
                        })
                } else {
                    // A member's exit request is sent without waiting for its result, and teardown
                    // follows at once.
                    RenroRoRepository.exitRoom(roomId)
                    checkDisband()
                    resetRoom()
                }
            }
        }

        // When ignoreConfirm is false, the whole exit sequence waits for the dialog's confirm
        // action. The owner sees the dissolve title and content, while others see only the exit
        // title.
        if (!ignoreConfirm) {
            // 需要提醒退出房间
            val onConfirm = { requestExitRoom() }
            if (isOwner) {
                showCommonDialog(
                    ResourceUtils.getString(R.string.vp_dissolve_room_dialog_title),
                    ResourceUtils.getString(R.string.vp_dissolve_room_dialog_content),
                    ResourceUtils.getString(R.string.common_cancel_upper),
                    ResourceUtils.getString(R.string.common_confirm_upper),
                    confirm = onConfirm
                )
            } else {
                showCommonDialog(
                    ResourceUtils.getString(R.string.virtual_party_room_user_exit_room_title),
                    leftText = ResourceUtils.getString(R.string.common_cancel_upper),
                    rightText = ResourceUtils.getString(R.string.common_confirm_upper),
                    confirm = onConfirm
                )
            }
        } else {
            requestExitRoom()
        }
    }


    /**
     * 加入房间
     */
    @MainThread
    fun joinRoom(callback: JoinRoomCallback) {
        // A second joinRoom call replaces the stored callback, so only the latest caller receives
        // the audio outcome.
        this.joinRoomCallback = callback
        // 先请求后台
        val disposable = RenroRoRepository.joinRoom(roomId)
            .subscribeOn(RxSchedulers2.io)
            .map {
                // Runs on the io scheduler. When an owner is present, the mapped value is whatever
                // AudioCore.joinRoom returns, and JoinResultConsumer turns false into code 103. A
                // room without an owner maps to false and is reported the same way.
                val roomOwner = it.partyRoom.owner
                if (null != roomOwner) {
                    isJoined = true
                    // 当前用户是否为房主
                    this.isOwner = (DataCenter.getUserId() == roomOwner.userId)
                    this.loginToken = it.token
                    onBackendJoined(it)
                    // 发送命令给im层进行加入
                    RoomMessageController.joinRoom(roomId)
                    // im加入，然后再加入核心进行逻辑处理
                    AudioCore.joinRoom(roomId, audioResult)
                } else {
                    false
                }
            }
            .subscribe(JoinResultConsumer(callback), JoinErrorConsumer(callback))
        // The subscription goes to the shared helper through registerLifecycle.
        registerLifecycle(disposable)
    }

    /**
     * 当前用户被踢出房间
     */
    fun onCurrentUserKickOut() {
        showToast(R.string.virtual_party_current_user_kick_out)
        // No backend request is sent and, because ignoreConfirm defaults to true, no dialog
        // appears. An owner who is kicked out still reaches the disband screen.
        exitRoom(ignoreBackend = true)
    }


    /**
     * 用户注销而退出房间
     */
    fun onUserLogout() {
        // Clearing isOwner first keeps checkDisband from opening the disband screen, and
        // toggleRoomConnection receives false.
        this.isOwner = false
        exitRoom(ignoreBackend = true)
    }

    /**
     * 缩小房间
     */
    fun shrinkRoom() {
        // The ball's owner flag comes from CurrentUserConfig.currentRole, not from isOwner. Its
        // room id and background url are read from RoomConfig.
        renroRoHelper.onShrinkRoom()
        val roomShrinkBall =
            RoomShrinkBall(
                RoomConfig.getCurrentRoomId(),
                CurrentUserConfig.currentRole == RoomUserRole.OWNER,
                RoomConfig.getCurrentBackgroundUrl()
            )
        RenroRoFloatBall.showRoomShrinkBall(roomShrinkBall)
    }

    /**
     * The ICommonFunction members below all delegate to the shared RenroRoHelper.
     */
    override fun registerContainerMessage(
        tag: Any,
        message: (type: BlockMessage, msg: Any?) -> Unit
    ) {
        renroRoHelper.registerContainerMessage(tag, message)
    }

    override fun registerExitTask(task: () -> Unit) {
        renroRoHelper.registerExitTask(task)
    }

    override fun registerKeyboardLifecycle(
        tag: Any,
        listener: KeyboardUtil.OnSoftKeyBoardChangeListener
    ) {
        renroRoHelper.registerKeyboardLifecycle(tag, listener)
    }

    override fun registerLifecycle(disposable: Disposable) {
        renroRoHelper.registerLifecycle(disposable)
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        renroRoHelper.removeKeyboardLifecycle(tag)
    }

    override fun sendMessage(msgType: BlockMessage) {
        renroRoHelper.sendMessage(msgType)
    }

    override fun sendMessage(msgType: BlockMessage, msg: Any?) {
        renroRoHelper.sendMessage(msgType, msg)
    }

    override fun showCommonDialog(
        title: String,
        content: String,
        leftText: String?,
        rightText: String?,
        cancel: (() -> Unit)?,
        confirm: () -> Unit
    ) {
        renroRoHelper.showCommonDialog(title, content, leftText, rightText, cancel, confirm)
    }


    override fun showSnackToast(msgResId: Int, view: View?, isPositive: Boolean) {
        renroRoHelper.showSnackToast(msgResId, view, isPositive)
    }

    override fun showSnackToast(msg: String?, view: View?, isPositive: Boolean) {
        renroRoHelper.showSnackToast(msg, view, isPositive)
    }

    override fun unregisterContainerMessage(tag: Any) {
        renroRoHelper.unregisterContainerMessage(tag)
    }
}
