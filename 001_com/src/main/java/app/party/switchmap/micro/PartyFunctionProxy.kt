/*
 * Keeps the current party room in step with the server and passes common room functions on to the
 * shared RenroRoHelper instance. Creating an instance starts a heartbeat. While RoomConfig.roomId
 * is positive, each tick requests the room's user list and then its details. Each result is
 * applied on the UI scheduler through the room update manager. Every subscription, the heartbeat
 * included, is handed to registerLifecycle, and the ICommonFunction overrides add no logic of
 * their own.
 */
package app.party.switchmap.micro

import android.view.View
import app.avatar.DataCenter
import renroro.repository.RenroRoRepository
import app.party.room.RoomConfig
import app.party.room.CurrentUserConfig
import app.party.room.RoomUserConfig
import app.party.room.isPositive
import app.party.room.joinRoomManager
import app.party.room.logError
import app.party.room.logInfo
import app.party.room.roomUpdateManager
import app.mvp.RxSchedulers2
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.utils.KeyboardUtil
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 功能代理
 */
class PartyFunctionProxy : ICommonFunction {

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order. Moved below, it would still be unset when init calls registerLifecycle.
     */
    @JvmField
    val helper: RenroRoHelper = RenroRoHelper.instance

    /**
     * interval emits 0 at once and then one value every 30 seconds on RxJava's computation
     * scheduler. onBackpressureDrop discards ticks the subscriber cannot take yet, so the
     * heartbeat numbers in the log can skip.
     */
    init {
        // 30秒同步一次房间信息
        val disposable = Flowable.interval(0, 30, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribe {
                val roomId = RoomConfig.roomId
                // The room id is read again on every tick. Once it is no longer positive, ticks
                // keep arriving but no requests are made.
                if (roomId.isPositive()) {
                    logInfo("第${it}次心跳")
                    syncUserList(roomId, it)
                    syncRoom(roomId, it)
                }
            }
        // This subscriber has no error callback.
        registerLifecycle(disposable)
    }

    private fun syncRoom(roomId: Long, index: Long) {
        // With no update manager, the method returns before any request is sent.
        val manager = roomUpdateManager(RenroRoHelper.instance) ?: return
        val disposable = RenroRoRepository.getRoomDetail(roomId)
            .observeOn(RxSchedulers2.ui)
            .doOnNext {
                // Runs on the UI scheduler because of observeOn, before the success log.
                manager.updateRoomConfig(RoomConfig.fromRoomInfo(it))
            }
            .subscribe({
                logInfo("第${index}次同步房间信息成功")
            }, {
                logError("第${index}次同步房间信息失败", it)
            })
        registerLifecycle(disposable)
    }

    private fun syncUserList(roomId: Long, index: Long) {
        val manager = roomUpdateManager(RenroRoHelper.instance) ?: return
        val disposable = RenroRoRepository.getRoomUserList(roomId)
            .observeOn(RxSchedulers2.ui)
            .doOnNext { list ->
                val info = list.find { it.userId == DataCenter.getUserId() }
                // A list without the current user's id is treated as this user having been kicked
                // out. The full list is still applied to the room users below in either case.
                val userConfig = info?.let { CurrentUserConfig.fromRoomUserInfo(it) }
                if (userConfig != null) {
                    manager.updateCurrentUserConfig(userConfig)
                } else {
                    // 被踢下来了
                    joinRoomManager(RenroRoHelper.instance)?.onCurrentUserKickOut()
                }
                // Each RoomUserInfo in the list is converted and kept in the server's order.
                manager.updateRoomUsers(mutableListOf<RoomUserConfig>().apply {
                    list.forEach { add(RoomUserConfig.fromRoomUserInfo(it)) }
                })
            }
            .subscribe({
                logInfo("第${index}次同步用户列表成功")
            }, {
                logError("第${index}次同步用户列表失败", it)
            })
        registerLifecycle(disposable)
    }

    override fun registerContainerMessage(tag: Any, message: (BlockMessage, Any?) -> Unit) {
        helper.registerContainerMessage(tag, message)
    }


    override fun unregisterContainerMessage(tag: Any) {
        helper.unregisterContainerMessage(tag)
    }


    override fun registerKeyboardLifecycle(tag: Any, listener: KeyboardUtil.OnSoftKeyBoardChangeListener) {
        helper.registerKeyboardLifecycle(tag, listener)
    }


    override fun removeKeyboardLifecycle(tag: Any) {
        helper.removeKeyboardLifecycle(tag)
    }

    override fun sendMessage(msgType: BlockMessage) {
        helper.sendMessage(msgType)
    }

    override fun sendMessage(msgType: BlockMessage, data: Any?) {
        helper.sendMessage(msgType, data)
    }

    override fun registerLifecycle(disposable: Disposable) {
        helper.registerLifecycle(disposable)
    }

    override fun showSnackToast(resId: Int, view: View?, isError: Boolean) {
        helper.showSnackToast(resId, view, isError)
    }

    override fun showCommonDialog(title: String, content: String, cancelText: String?, confirmText: String?, cancel: (() -> Unit)?, confirm: () -> Unit) {
        helper.showCommonDialog(title, content, cancelText, confirmText, cancel, confirm)
    }

    override fun showSnackToast(text: String?, view: View?, isError: Boolean) {
        helper.showSnackToast(text, view, isError)
    }


    override fun registerExitTask(task: () -> Unit) {
        helper.registerExitTask(task)
    }


}
