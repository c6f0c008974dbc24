/*
 * Keeps the local user's seat, microphone switch and background-music state in step with AudioCore
 * inside a party room. The update methods assign observable properties, and each change is posted
 * to the main thread, where the matching handler turns the old and new values into AudioCore
 * calls. The seat and mic actions (takeSeat, leaveSeat, switchMic, switchBanMic) write only to
 * CurrentUserConfig, never to this class's own properties. The ICommonFunction members all forward
 * unchanged to RenroRoHelper.
 */
package cn.cynevel.android.renroro.party.manager

import android.os.Handler
import android.os.Looper
import android.view.View

import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.core.AudioCore
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.utils.KeyboardUtil

import com.cynevel.android.entity.renroro.RoomUserRole

import app.party.room.CurrentUserConfig
import app.party.room.RoomConfig
import app.party.room.logInfo

import renroro.repository.RenroRoRepository
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import io.reactivex.disposables.Disposable

import kotlin.properties.Delegates

class AudioAssistManager : ICommonFunction {
    private val renroRoHelper = RenroRoHelper
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Observable delegates fire on every assignment, even when the value is unchanged, so the
     * handler always runs after an update call.
     */
    private var musicUrl: String by Delegates.observable("") { _, oldValue, newValue ->
        postMainThread { onMusicUrlChanged(oldValue, newValue) }
    }
    /**
     * Starts as SEAT_DOWN, matching the changeSeat(false) call made in init.
     */
    private var microState: MicroState by Delegates.observable(MicroState.SEAT_DOWN) { _, oldValue, newValue ->
        postMainThread { onMicroStateChanged(oldValue, newValue) }
    }
    private var microSwitchState: MicroSwitchState by Delegates.observable(MicroSwitchState.CLOSED) { _, oldValue, newValue ->
        postMainThread { onMicroSwitchStateChanged(oldValue, newValue) }
    }

    /**
     * Pending posted handlers are dropped on room exit, so no AudioCore call runs after the exit
     * task. Seat and mic are forced off before the room's music URL is applied.
     */
    init {
        registerExitTask { mainHandler.removeCallbacksAndMessages(null) }
        AudioCore.changeSeat(false)
        AudioCore.enableMic(false)
        updateMusicUrl(RoomConfig.musicUrl)
    }

    fun updateMicroState(microState: MicroState) {
        this.microState = microState
    }

    fun updateMicroSwitchState(microSwitchState: MicroSwitchState) {
        this.microSwitchState = microSwitchState
    }

    fun updateMusicUrl(musicUrl: String) {
        this.musicUrl = musicUrl
    }

    /**
     * Runs on the main thread; oldValue is needed because leaving a ban is handled differently
     * from a plain seat-up.
     */
    private fun onMicroStateChanged(oldValue: MicroState, newValue: MicroState) {
        logInfo("onMicroStateChanged: oldValue - $oldValue, newValue - $newValue")
        when (newValue) {
            MicroState.SEAT_DOWN -> AudioCore.changeSeat(false)
            MicroState.SEAT_UP -> {
                // Leaving SEAT_BAN replays the current switch state as if from CLOSED, so an
                // OPENED switch re-enables the mic; changeSeat(true) is not called in this branch.
                if (oldValue == MicroState.SEAT_BAN) {
                    // 解除禁麦后按当前开关状态恢复麦克风
                    onMicroSwitchStateChanged(MicroSwitchState.CLOSED, microSwitchState)
                } else {
                    AudioCore.changeSeat(true)
                }
            }
            // A ban only disables the mic and leaves the seat as it is.
            MicroState.SEAT_BAN -> AudioCore.enableMic(false)
            else -> {

            }
        }
    }

    /**
     * Only the new value decides the call; oldValue is used just for the log.
     */
    private fun onMicroSwitchStateChanged(oldValue: MicroSwitchState, newValue: MicroSwitchState) {
        logInfo("onMicroSwitchStateChanged: oldValue - $oldValue, newValue - $newValue")
        when (newValue) {
            MicroSwitchState.CLOSED -> AudioCore.enableMic(false)
            MicroSwitchState.OPENED -> AudioCore.enableMic(true)
            else -> {

            }
        }
    }

    private fun onMusicUrlChanged(oldValue: String, newValue: String) {
        logInfo("onMusicUrlChanged: oldValue - $oldValue, newValue - $newValue, current role - ${CurrentUserConfig.role}")
        playMusic(newValue)
    }

    /**
     * All three property handlers go through this, so AudioCore is always driven from the main
     * looper in posting order.
     */
    private fun postMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }

    /**
     * Resets seat, switch and index together; microIndex 0 is the value used for "not on a seat".
     */
    fun leaveSeat() {
        CurrentUserConfig.microState = MicroState.SEAT_DOWN
        CurrentUserConfig.microSwitchState = MicroSwitchState.CLOSED
        CurrentUserConfig.microIndex = 0
    }

    /**
     * Only the room owner plays or stops music; for other roles this does nothing. A null or empty
     * URL stops playback, and any other URL starts it.
     */
    fun playMusic(musicUrl: String?) {
        if (CurrentUserConfig.role != RoomUserRole.OWNER) {
            return
        }
        logInfo("play music: $musicUrl")
        if (musicUrl.isNullOrEmpty()) {
            AudioCore.stopMusic()
        } else {
            AudioCore.playMusic(musicUrl)
        }
    }

    /**
     * onGetToken is called only from onNext, so it never runs if the request emits no token.
     */
    fun refreshToken(onGetToken: (String) -> Unit) {
        val repository = RenroRoRepository
        val roomId = RoomConfig.roomId
        repository.refreshToken(roomId, object : SimpleHttpCallback<String>() {
            override fun onNext(token: String) = onGetToken(token)
        })
    }

    /** 禁麦/解除禁麦 */
    fun switchBanMic(isBan: Boolean) {
        // Ban and unban are ignored unless the user is seated on a mic.
        if (!CurrentUserConfig.isSeatedOnMic) {
            return
        }
        if (isBan) {
            // Banning also forces the switch to CLOSED. Unbanning leaves the switch as it is, so
            // it stays CLOSED unless it was changed in between.
            CurrentUserConfig.microState = MicroState.SEAT_BAN
            CurrentUserConfig.microSwitchState = MicroSwitchState.CLOSED
        } else {
            CurrentUserConfig.microState = MicroState.SEAT_UP
        }
    }

    /** 开关麦 */
    fun switchMic(isOpen: Boolean) {
        // Toggling is allowed only in SEAT_UP, so banned or unseated users cannot open the mic.
        if (CurrentUserConfig.microState != MicroState.SEAT_UP) {
            return
        }
        CurrentUserConfig.microSwitchState = if (isOpen) {
            MicroSwitchState.OPENED
        } else {
            MicroSwitchState.CLOSED
        }
    }

    fun takeSeat(microIndex: Int) {
        // Already-seated users are ignored, so this cannot be used to move between seats.
        if (CurrentUserConfig.isSeatedOnMic) {
            return
        }
        CurrentUserConfig.microState = MicroState.SEAT_UP
        // A new seat starts with the mic switch OPENED.
        CurrentUserConfig.microSwitchState = MicroSwitchState.OPENED
        CurrentUserConfig.microIndex = microIndex
    }

    /**
     * Each ICommonFunction member from here down passes its arguments by name to RenroRoHelper and
     * adds no logic.
     */
    override fun showSnackToast(msgResId: Int, view: View?, isPositive: Boolean) {
        renroRoHelper.showSnackToast(msgResId = msgResId, view = view, isPositive = isPositive)
    }

    override fun showSnackToast(message: String?, view: View?, isPositive: Boolean) {
        renroRoHelper.showSnackToast(message = message, view = view, isPositive = isPositive)
    }

    override fun showCommonDialog(
        title: String,
        content: String,
        leftText: String?,
        rightText: String?,
        cancel: (() -> Unit)?,
        confirm: (() -> Unit),
    ) {
        renroRoHelper.showCommonDialog(
            title = title,
            content = content,
            leftText = leftText,
            rightText = rightText,
            cancel = cancel,
            confirm = confirm
        )
    }

    override fun sendMessage(msgType: BlockMessage) {
        renroRoHelper.sendMessage(msgType = msgType)
    }

    override fun sendMessage(msgType: BlockMessage, msg: Any?) {
        renroRoHelper.sendMessage(msgType = msgType, msg = msg)
    }

    override fun registerLifecycle(disposable: Disposable) {
        renroRoHelper.registerLifecycle(disposable = disposable)
    }

    /**
     * Also used by init to clear this class's pending main-thread callbacks when the room is
     * exited.
     */
    override fun registerExitTask(task: () -> Unit) {
        renroRoHelper.registerExitTask(task = task)
    }

    override fun registerKeyboardLifecycle(
        tag: Any,
        listener: KeyboardUtil.OnSoftKeyBoardChangeListener,
    ) {
        renroRoHelper.registerKeyboardLifecycle(tag = tag, listener = listener)
    }

    override fun registerContainerMessage(
        tag: Any,
        message: (BlockMessage, Any?) -> Unit,
    ) {
        renroRoHelper.registerContainerMessage(tag = tag, message = message)
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        renroRoHelper.removeKeyboardLifecycle(tag = tag)
    }

    override fun unregisterContainerMessage(tag: Any) {
        renroRoHelper.unregisterContainerMessage(tag = tag)
    }
}
