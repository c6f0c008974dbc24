/*
 * Tracks the current user's seat state, mic switch state and room music URL, and turns changes
 * into AudioCore calls. occupySeat, setSeatBanned, updateMicroSwitch, reset and updateRole only
 * write to CurrentUserConfig. The observable fields, set through updateMicroState,
 * updateMicroSwitchState and updateMusicUrl, react only when a value really changes, and they post
 * their handlers to the main thread. A music URL change acts only for the owner. An exit task
 * drops any pending posts, so no handler runs after the room is left.
 */
package cn.cynevel.android.renroro.party.manager

import android.os.Handler
import android.os.Looper
import api.PartyApi
import cn.cynevel.android.renroro.activity.MusicLibActivity
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.MicroSwitchState
import cn.cynevel.android.renroro.party.CurrentUserConfig
import cn.cynevel.android.renroro.party.PartyConfig
import cn.cynevel.android.renroro.party.core.AudioCore
import cn.cynevel.android.renroro.party.fieldName
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.media.zego.RoomChatEngineManager
import com.cynevel.android.entity.renroro.RoomUserRole
import app.util.event.EventBusUtils
import kotlin.properties.Delegates

/**
 * 语聊房-用户操作辅助管理类
 *
 * * 1、用户开关麦操作
 * * 2、用户音频操作
 * * 3、用户上下麦操作
 * * 4、禁音/禁麦操作
 * * 5、处理用户权限变更
 * * 6、会议数据重置
 */

class CurrentUserAssistManager : ICommonFunction by RenroRoHelper {
    /**
     * All observer reactions run on the main looper through this handler, which is declared first
     * so it exists before the init block assigns musicUrl.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * The initial value is empty, so the assignment in init fires this observer when the owner
     * joins a room with a non-empty URL, and music starts playing.
     */
    private var musicUrl: String by Delegates.observable("") { _, oldValue, newValue ->
        if (oldValue != newValue && CurrentUserConfig.isOwner()) {
            postToMainThread { onMusicUrlChanged(oldValue, newValue) }
        }
    }
    /**
     * The initial SEAT_DOWN matches AudioCore.setOnSeat(false) in init, so the first real change
     * is handled as a transition from off-seat.
     */
    private var microState: MicroState by Delegates.observable(MicroState.SEAT_DOWN) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            postToMainThread { onMicroStateChanged(oldValue, newValue) }
        }
    }
    /**
     * The initial CLOSED matches AudioCore.enableMic(false) in init.
     */
    private var microSwitchState: MicroSwitchState by Delegates.observable(MicroSwitchState.CLOSED) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            postToMainThread { onMicroSwitchStateChanged(oldValue, newValue) }
        }
    }

    init {
        // This clears posted handlers, so a state callback queued just before exit never touches
        // AudioCore afterwards.
        registerExitTask {
            mainThreadHandler.removeCallbacksAndMessages(null)
        }
        AudioCore.setOnSeat(false)
        AudioCore.enableMic(false)
        musicUrl = PartyConfig.getMusicUrl()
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
     * 上麦操作
     * @param seatNo 麦位号
     */
    fun occupySeat(seatNo: Int) {
        // 观众才可以上麦
        if (CurrentUserConfig.isOnSeat()) {
            return
        }
        // Taking a seat opens the mic switch by default.
        CurrentUserConfig.setMicroState(MicroState.SEAT_UP)
        CurrentUserConfig.setMicroSwitchState(MicroSwitchState.OPENED)
        CurrentUserConfig.setSeatNo(seatNo)
    }

    /**
     * 更新麦序状态
     * @param isBanned 是否被禁麦
     */
    fun setSeatBanned(isBanned: Boolean) {
        // 只有观，且在麦上才能被禁麦
        if (!CurrentUserConfig.isOnSeat()) {
            return
        }
        // Only the seat state changes here; the mic is cut by the SEAT_BAN handler once the new
        // state reaches microState.
        if (isBanned) {
            CurrentUserConfig.setMicroState(MicroState.SEAT_BAN)
        } else {
            CurrentUserConfig.setMicroState(MicroState.SEAT_UP)
        }
    }

    /**
     * 更新开关麦
     * @param isOpen 是否开麦
     */
    fun updateMicroSwitch(isOpen: Boolean) {
        // A banned or off-seat user cannot toggle the switch; the request is dropped, not
        // remembered.
        if (CurrentUserConfig.getMicroState() != MicroState.SEAT_UP) {
            return
        }
        CurrentUserConfig.setMicroSwitchState(if (isOpen) MicroSwitchState.OPENED else MicroSwitchState.CLOSED)
    }

    /**
     * 清除会议数据，重置会议是重置为默认数据
     */
    fun reset() {
        // These values match the defaults of the observable fields, and a ClearMusicEvent is
        // posted for the music library.
        CurrentUserConfig.setMicroState(MicroState.SEAT_DOWN)
        CurrentUserConfig.setMicroSwitchState(MicroSwitchState.CLOSED) // 默认为关麦
        CurrentUserConfig.setSeatNo(0)
        CurrentUserConfig.setRole(RoomUserRole.MEMBER)
        EventBusUtils.post(MusicLibActivity.ClearMusicEvent())
    }

    /**
     * 处理用户角色变化
     */
    fun updateRole(role: RoomUserRole) {
        // The owner's role is never changed, and OWNER is never granted: member to host is
        // applied, but member to OWNER is ignored.
        if (!CurrentUserConfig.isOwner() && role != RoomUserRole.OWNER) {
            CurrentUserConfig.setRole(role)
        }
    }

    private fun onMicroStateChanged(oldValue: MicroState, newValue: MicroState) {
        "onMicroStateChanged: oldValue - $oldValue, newValue - $newValue".fieldName()
        when (newValue) {
            // Coming from SEAT_DOWN means the user was seated already banned, so the on-seat flag
            // still has to be set; coming from SEAT_UP only the mic is closed.
            MicroState.SEAT_BAN -> {
                // 被禁麦时
                if (oldValue == MicroState.SEAT_DOWN) {
                    // 首次上麦被禁麦时，将变量状态重置为true
                    AudioCore.setOnSeat(true)
                }
                // 被禁麦，关闭麦克风
                AudioCore.enableMic(false)
            }

            MicroState.SEAT_UP -> {
                // On unban, the current switch state is replayed; microState is already SEAT_UP by
                // now, so an OPENED switch turns the mic back on.
                if (oldValue == MicroState.SEAT_BAN) {
                    // 被取消禁麦时
                    onMicroSwitchStateChanged(microSwitchState, microSwitchState)
                } else {
                    // 首次上麦时
                    AudioCore.setOnSeat(true)
                }
            }

            // Leaving the seat only clears the on-seat flag; the mic is left as it is.
            MicroState.SEAT_DOWN -> {
                // - 自己下麦时
                // - 音频接口默认为关闭状态，仅恢复关麦标记。
                AudioCore.setOnSeat(false)
            }

            else -> {}
        }
    }

    private fun onMicroSwitchStateChanged(
        oldValue: MicroSwitchState,
        newValue: MicroSwitchState
    ) {
        "onMicroSwitchStateChanged: oldValue - $oldValue, newValue - $newValue".fieldName()
        when (newValue) {
            MicroSwitchState.OPENED -> {
                // 开麦时，未被禁麦才打开麦克风
                AudioCore.enableMic(microState != MicroState.SEAT_BAN)
            }

            MicroSwitchState.CLOSED -> {
                // 关麦时，关闭音频推流
                AudioCore.enableMic(false)
            }

            else -> {}
        }
    }

    private fun onMusicUrlChanged(oldValue: String?, newValue: String?) {
        "onMusicUrlChanged: oldValue - $oldValue, newValue - $newValue, current role - ${CurrentUserConfig.getRole()}".fieldName()
        // A new non-empty URL that arrives during playback or mixing is skipped, not queued, so it
        // only plays if it changes again later; an empty URL always goes on to stop the music.
        if (!newValue.isNullOrEmpty() && (RoomChatEngineManager.getInstance()
                .isPlaying || AudioCore.isAudioMixing())
        ) {
            // 正在播放或混音时不切换音乐
            return
        }
        playMusic(newValue)
    }

    /**
     * @param url
     * url 非空  播放
     * url 为空 直接停止
     */
    fun playMusic(url: String?) {
        if (PartyConfig.isMusicDisabled()) {
            // 音乐播放被禁用时直接返回
            return
        }
        // An empty URL stops music for any role; a non-empty URL plays only for the owner or host.
        if (url.isNullOrEmpty()) {
            AudioCore.stopMusic()
        } else {
            // 非开麦，房主，主持人也可以实现播放功能
            if (CurrentUserConfig.isOwner() || CurrentUserConfig.isHost()) {
                "play music: $url".fieldName()
                AudioCore.playMusic(url)
            }
        }
    }

    fun playMusicAudio(url: String?, loopCount: Boolean) {
        if (PartyConfig.isMusicDisabled()) {
            // 音乐播放被禁用时直接返回
            return
        }
        "play music: $url".fieldName()

        // Only null stops playback here; unlike playMusic, an empty string is passed to playAudio,
        // and there is no role check.
        if (url == null) AudioCore.stopMusic()
        else
            AudioCore.playAudio(url, loopCount)
    }


    /**
     * This is used by the observers so the AudioCore work runs on the main thread whichever thread
     * set the field.
     */
    private fun postToMainThread(block: () -> Unit) {
        mainThreadHandler.post { block() }
    }

    /**
     * The token is requested for the current room id; onGetToken is called only with a non-empty
     * result.
     */
    fun requestToken(onGetToken: (String) -> Unit) {
        PartyApi.getToken(PartyConfig.getRoomId(), MusicUrlCallback(onGetToken))
    }


    class MusicUrlCallback(private val musicUrlCallback: (String) -> Unit) :
        SimpleHttpCallback<String>() {
        /**
         * Null or empty results are dropped, so the callback is never invoked for them.
         */
        override fun onNext(url: String?) {
            if (!url.isNullOrEmpty()) {
                musicUrlCallback(url)
            }
        }
    }
}
