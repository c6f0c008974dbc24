/*
 * Gets a user into a party room. checkPermissionAndPrepare asks for the record-audio permission,
 * then startJoinRoom reuses or creates the shared JoinRoomManager and joins with the given
 * password. Join failures with status 105 or 106 open RoomPasswordDialog instead of failing. The
 * password that dialog submits reaches the join through the joinFailureHandler field, which the
 * fragment-attach listener hands to each dialog, and it retries the join with the same callback.
 */
package cn.cynevel.android.renroro.party.manager

import android.Manifest
import android.view.View
import androidx.annotation.MainThread
import app.rx.consumer.ConsumerObserver
import b7.RxScheduler
import cn.cynevel.android.renroro.party.DialogTracker
import cn.cynevel.android.renroro.party.PartyConfig
import cn.cynevel.android.renroro.party.dialog.RoomPasswordDialog
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.MartianActivity
import app.permission.PermissionChecker
import nl.Analytics
import app.net.util.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * 准备房间管理
 * 主要负责
 * 加入房间前的权限申请，房间密码弹窗，房间密码校验失败提示发起
 */
internal class PrepareRoomManager(
    private val activity: MartianActivity,
    private val roomId: Long,
    private val channel: Int,
    private val roomPassword: String,
) {

    /**
     * 密码弹窗提交密码后的回调，参数为提交的密码
     */
    private var joinFailureHandler: (password: String) -> Unit = {}

    /**
     * The listener reads joinFailureHandler when a dialog attaches, so the handler must be set
     * before the dialog is shown; until then it is a no-op.
     */
    init {
        //密码弹窗附加时，设置提交密码的回调
        activity.supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is RoomPasswordDialog) {
                fragment.setPasswordCallback(joinFailureHandler)
            }
        }
    }

    /**
     * 申请录音权限，授权后开始加入房间
     */
    @MainThread
    fun checkPermissionAndPrepare(callback: PrepareRoomCallback) {
        // Channel 1 skips this tracker call, matching startJoinRoom, where channel 1 succeeds
        // without any join request.
        if (channel != 1) {
            DialogTracker.onPrepareJoin(RenroRoHelper)
        }

        PermissionChecker(activity).request(Manifest.permission.RECORD_AUDIO)
            .subscribe(object : ConsumerObserver() {
                override fun onNext(o: Any) {
                    // A false grant ends the flow with onPermissionDenied, and no JoinRoomManager
                    // is created.
                    val hasPermission = o as Boolean
                    if (hasPermission) {
                        startJoinRoom(callback)
                    } else {
                        callback.onPermissionDenied()
                    }
                }
            })
    }

    //开始尝试加入房间
    private fun startJoinRoom(callback: PrepareRoomCallback) {
        // The manager stored in DialogTracker is reused, so roomId only takes effect when a new
        // one is created here.
        val joinRoomManager = DialogTracker.getJoinRoomManager(RenroRoHelper) ?: JoinRoomManager(roomId).also {
            //不存在，则需要重新创建
            DialogTracker.setJoinRoomManager(RenroRoHelper, it)
        }

        if (channel == 1) {
            //渠道为1时直接回调成功
            callback.onPrepareSuccess()
            return
        }

        //记录开始加入时间
        val startJoinTime = System.currentTimeMillis()
        // The loading view returned here is hidden only in onJoinSuccess; the failure paths leave
        // it as it is.
        val bombView = callback.onShowLoading()

        joinRoomManager.joinRoom(roomPassword, object : JoinRoomCallback {
            override fun onJoinFailed(status: Int, message: String?) {
                DialogTracker.log("onJoinFailed: code: $status, msg: $message")
                // Passing this as the callback routes a retry with the submitted password back
                // into these same methods, so a rejected password can reopen the dialog.
                val continueToPrepare = handleJoinResult(status, message) {
                    //提交密码，通过当前JoinRoomManager，重新加入房间
                    joinRoomManager.joinRoom(it, this)
                }
                if (continueToPrepare) {
                    callback.onPrepareFailed(status, message)
                }
            }

            override fun onJoinSuccess() {
                //隐藏加载视图
                bombView.visibility = View.GONE
                DialogTracker.getPartyConfig(RenroRoHelper)?.apply {
                    //修改加入房间渠道
                    lastJoinChannel = channel
                }
                // startJoinTime is taken before the first attempt, so time spent in password
                // dialogs counts toward loading_duration.
                reportLoadingAndJoin(startJoinTime)
                callback.onPrepareSuccess()
            }
        })
    }


    private fun reportLoadingAndJoin(startJoinTime: Long) {
        Analytics.trackEvent( "PartyRoom_Loading",
            "RenroRo_RoomList",
            mutableMapOf(
                "room_id" to roomId,
                "loading_duration" to (System.currentTimeMillis() - startJoinTime)
            )
        )
        //延迟500ms上报进入房间
        RxScheduler.delay(500, TimeUnit.MILLISECONDS) {
            Analytics.trackPage(
                "RenroRo_RoomSpace",
                mapOf(
                    "room_id" to roomId,
                    "room_label" to PartyConfig.getRoomLabel(),
                    "enter_from" to channel
                )
            )
        }
    }

    //处理密码加入房间结果，返回true表示需要回调加入失败
    private fun handleJoinResult(
        status: Int,
        message: String?,
        passwordEmitter: (password: String) -> Unit,
    ): Boolean {
        // Example: status 105 opens the dialog silently and returns false; 106 with a non-null
        // message toasts it first; any other status returns true, so the caller reports failure.
        val passwordChecked = status == 105 || status == 106
        if (passwordChecked) {
            if (status == 106 && message != null) {
                ToastUtils.showText(message)
            }
            //需要输入密码，弹出密码弹窗
            this.joinFailureHandler = passwordEmitter
            RoomPasswordDialog.show(activity, channel)
        }
        return !passwordChecked
    }
}
