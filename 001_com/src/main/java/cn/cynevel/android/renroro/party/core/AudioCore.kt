/*
 * Runs a voice chat room session through ChatRoomFacade, plus looping background music. joinRoom
 * registers an audio holder with AudioController, sets up the engine, attaches the callbacks and
 * enters the room. exitRoom undoes these steps. The join result comes back later:
 * onLoginEventOccur in AudioRoomCallback passes it to the callback saved by joinRoom. playMusic
 * skips a repeat of the same URL, and MusicPlayCallbackProxy starts the track again each time it
 * ends.
 */
package cn.cynevel.android.renroro.party.core

import app.audio.AudioController
import app.avatar.DataCenter
import app.chatroom.zego.ChatRoomFacade
import app.party.room.audioAssistManager
import app.party.room.isJoined
import app.party.room.joinRoomManager
import app.party.room.logError
import app.party.room.logInfo
import app.party.room.roomUpdateManager
import i.x.a.k.i.audio.AudioServiceBase
import cn.cynevel.android.service.audio_service.HolderType
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.result.CodeResult
import cn.talvafen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.talvafen.android.lib.media.zego.interfaces.IRoomCallback
import cn.talvafen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.config.AppKeyConstant
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 声音模块
 */
object AudioCore {

    /**
     * Last URL given to playMusic, with empty meaning none. joinRoom, exitRoom and stopMusic reset
     * it, so the same URL can play again after any of them.
     */
    private var preMusicUrl: String = ""

    private val roomAudioService = AudioHolderProvider()
    private val audioLiveStatusCallback = LiveStatusCallbackProxy() //推拉流状态回调
    private val audioRoomCallback = AudioRoomCallback() //房间回调
    private val mediaCallback = MusicPlayCallbackProxy() //背景音乐回调

    /**
     * Pending join result, set by joinRoom. It is called at most once, because setJoinedCallback
     * clears it after calling it.
     */
    private var joinCallback: ((Boolean) -> Unit)? = null

    /**
     * Clearing the callback here means that later login events never reach the caller a second
     * time.
     */
    private fun setJoinedCallback(isSuccess: Boolean) {
        joinCallback?.invoke(isSuccess)
        joinCallback = null
    }

    /**
     * The returned Boolean only tells whether the setup calls threw. The real join outcome comes
     * later through the callback, which is kept even when this returns false.
     */
    fun joinRoom(roomId: Long, callback: (Boolean) -> Unit): Boolean {
        var result = true
        // Registering happens before the try block, so the holder stays registered after a failed
        // setup until exitRoom removes it.
        AudioController.register(roomAudioService)
        preMusicUrl = ""
        this.joinCallback = callback
        try {
            //即构
            VoiceRtcEngine.getInstance().hangUp()
            ChatRoomFacade.getInstance().initEngine(MartianApp.getInstance(), 1, null, DataCenter.getUserId(), null, AppKeyConstant.getAgoraChatRoomId(), null, false)
            ChatRoomFacade.getInstance().addRoomLiveStatusCallBack(audioLiveStatusCallback)
            ChatRoomFacade.getInstance().addRoomCallBack(audioRoomCallback)
            ChatRoomFacade.getInstance().setSoundCycle(1500)
            ChatRoomFacade.getInstance().setVolume(100)
            // The Long room id is passed as its decimal string.
            ChatRoomFacade.getInstance().enterRoom(roomId.toString(), null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }
        return result
    }

    /**
     * Errors from stopMusic or leaveRoom are only logged. Unregistering and clearing the state
     * still happen either way.
     */
    fun exitRoom() {
        AudioController.unregister(roomAudioService)
        runCatching {
            //即构
            ChatRoomFacade.getInstance().stopMusic()
            ChatRoomFacade.getInstance().leaveRoom()
        }.onFailure {
            "audio exit error".logError(it)
        }
        // A join that is still pending is dropped here, and its callback is never called.
        joinCallback = null
        preMusicUrl = ""
    }

    fun playMusic(url: String, ignoreCheck: Boolean = false) {
        // Example: calling playMusic("a") twice returns early the second time, while passing
        // ignoreCheck = true plays it again. An empty URL is never skipped.
        if (!ignoreCheck && preMusicUrl.isNotEmpty() && preMusicUrl == url) return
        preMusicUrl = url
        // onPlayEnd replays this URL, so it is set before playback starts. The current track is
        // stopped before the new one starts.
        mediaCallback.currentUrl = url

        //即构
        ChatRoomFacade.getInstance().stopMusic()
        ChatRoomFacade.getInstance().playMusic(mediaCallback, url)
    }

    fun stopMusic() {
        preMusicUrl = ""
        //即构
        ChatRoomFacade.getInstance().stopMusic()
    }

    fun enableMic(enable: Boolean) {
        //即构
        ChatRoomFacade.getInstance().enableMic(enable)
    }

    /**
     * 改变连麦状态
     *
     * @param isTakeSeat true-我要连麦，false-我要下麦
     */
    fun changeSeat(isTakeSeat: Boolean) {
        // true starts pushing the stream with takeSeat, and false ends it with stopLive.
        if (isTakeSeat) { //连麦推流
            //即构
            ChatRoomFacade.getInstance().takeSeat()
        } else { //取消推流
            //即构
            ChatRoomFacade.getInstance().stopLive()
        }
    }

    /**
     * Gives AudioController its holder type, and reports running only while RenroRoHelper.isJoined
     * is true.
     */
    private class AudioHolderProvider : AudioServiceBase() {
        override fun getHolderType(): HolderType {
            return AudioHolder.renroRo
        }

        override fun isRunning(): Boolean {
            return RenroRoHelper.isJoined
        }
    }

    /**
     * Any interface method not overridden below goes to a dynamic proxy whose handler does
     * nothing. So this class only has to implement the methods it uses.
     */
    private class LiveStatusCallbackProxy : IRoomLiveStatusCallback by (Proxy.newProxyInstance(
        IRoomLiveStatusCallback::class.java.classLoader,
        arrayOf(IRoomLiveStatusCallback::class.java),
        object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
    ) as IRoomLiveStatusCallback) {

        override fun onGetSoundLevel(currentUserId: String?, streamID: String?, value: Float) {
            // Only levels above 5 are logged, but every level is still passed on to
            // updateSeatSpeaking.
            if (value > 5) {
                "onGetSoundLevel: $currentUserId - $value".logInfo()
            }
            RenroRoHelper.roomUpdateManager?.updateSeatSpeaking(currentUserId, value)
        }

    }

    private class AudioRoomCallback : IRoomCallback by (Proxy.newProxyInstance(
        IRoomCallback::class.java.classLoader,
        arrayOf(IRoomCallback::class.java),
        object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
    ) as IRoomCallback) {

        override fun onRequestLoginToken() {
            // If the manager or its token is null or empty, no token is set.
            val loginToken = RenroRoHelper.joinRoomManager?.loginToken
            if (loginToken?.isNotEmpty() == true) {
                ChatRoomFacade.getInstance().setLoginToken(loginToken)
            }
        }

        override fun onLoginEventOccur(event: Int, status: Int, resultCode: CodeResult?) {
            // Event 1 mutes the speaker and reports success. Events 0 and 5 are ignored, and any
            // other event reports failure. Only the first result after joinRoom reaches the
            // caller.
            when (event) {
                0 -> {
                }
                1 -> {
                    ChatRoomFacade.getInstance().muteSpeaker(true)
                    setJoinedCallback(true)
                }
                5 -> {
                }
                else -> setJoinedCallback(false)
            }
        }

        override fun onLiveUserJoin(userId: String?, userName: String?) {
            // A null or empty userId is skipped.
            if (userId?.isNotEmpty() != true) return
            // A NumberFormatException is caught and logged. Any other exception is thrown on up.
            try {
                ChatRoomFacade.getInstance().setVolumeForUser(userId, userName, 100)
            } catch (e: NumberFormatException) {
                "onLiveUserJoin,setVolumeForUser  NumberFormatException: userId is $userId".logError(e)
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            // The token is refreshed asynchronously, and the new token is passed to resetToken in
            // the lambda. Nothing happens when audioAssistManager is null.
            RenroRoHelper.audioAssistManager?.refreshToken {
                "onTokenPrivilegeWillExpire: token refreshed".logInfo()
                ChatRoomFacade.getInstance().resetToken(it)
            }
        }
    }

    private class MusicPlayCallbackProxy : IMusicPlayCallback by (Proxy.newProxyInstance(
        IMusicPlayCallback::class.java.classLoader,
        arrayOf(IMusicPlayCallback::class.java),
        object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
        }
    ) as IMusicPlayCallback) {

        // URL that onPlayEnd replays, written by playMusic.
        var currentUrl: String = ""

        override fun onPlayEnd() {
            "onPlayEnd: 再次播放".logInfo()
            if (currentUrl.isNotEmpty()) {
                // Passing ignoreCheck = true gets past the same-URL check in playMusic, so the
                // track loops.
                playMusic(currentUrl, true)
            }
        }

    }
}
