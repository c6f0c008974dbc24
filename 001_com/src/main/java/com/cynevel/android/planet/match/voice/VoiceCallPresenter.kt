/*
 * Turns VoiceMatchEngine events into IVoiceCllView updates and decides when a voice match is hung
 * up. The model keeps the call state in currentIndex and answers the public-identity and free-time
 * questions. Events reach this presenter only after init, which adds it as a listener, and until
 * destroy removes it.
 */
package com.cynevel.android.planet.match.voice

import android.text.TextUtils
import cn.talvafen.lib.basic.utils.DateUtils
import com.cynevel.android.entity.chat.ChatFrom
import com.cynevel.android.middleware.api.net.FollowUserNet
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import com.cynevel.android.planet.bean.AddTimeResult
import com.cynevel.android.planet.bean.VoiceMatchExpression
import app.match.voice.VoiceMatchModel
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import app.service.chat.ChatServiceProvider
import io.agora.rtc2.IRtcEngineEventHandler

class VoiceCallPresenter(iView: IVoiceCllView, model: VoiceMatchModel) :
    BasePresenter<IVoiceCllView, VoiceMatchModel>(iView, model), VoiceMatchEngine.OnVoiceMatchEvent {
    /**
     * Makes the timeout path, which releases the engine and hangs up, run at most once.
     */
    private var timeoutHandled = false
    /**
     * Becomes true only inside the breaking-ice callback, after content has arrived.
     */
    private var breakingIceShown = false

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {}

    private fun enterChannel() {
        VoiceMatchEngine.getInstance().start()
        view.enterChannel()
    }

    fun addTime() {
        subscribeWithLifecycle(model.addTime(), object : ConsumerObserver<AddTimeResult>() {
            public override fun onNext(t: AddTimeResult) {
                super.onNext(t)
                view.addTimeSuccess(t.totalSoulCoin)
            }
        })
    }

    fun reMatch() {

    }

    fun destroy() {
        VoiceMatchEngine.getInstance().removeListener(this)
    }

    /**
     * 挂断
     */
    fun endVoiceMatch(endStatus: Int) {
        // The server's status goes to the view, while the caller's endStatus goes to the engine's
        // stop: a timeout passes 1 and used-up free time passes 5.
        subscribeWithLifecycle(model.hangUp(), object : ConsumerObserver<Any?>() {
            public override fun onNext(o: Any?) {
                handleHangUp((o as Number).toInt())
            }

            private fun handleHangUp(status: Int) {
                super.onNext(status)
                // If the match parameters are gone when the response arrives, neither the view nor
                // the engine is touched.
                if (VoiceMatchEngine.getInstance().matchParam == null) {
                    return
                }
                view.hangUp(status)
                VoiceMatchEngine.getInstance().stop(endStatus)
            }
        })
    }

    fun followOther() {
        model.followTargetUser(object : FollowUserNet.NetCallback {
            // The view gets followSuccess whatever the outcome; only a successful call marks the
            // user as followed.
            override fun onCallback(success: Boolean, code: Int, message: String?) {
                if (success) {
                    model.markFollowed()
                }
                view.followSuccess()
            }
        })
    }

    fun init() {
        val voiceMatchParam = VoiceMatchEngine.getInstance().matchParam
        // With no match parameters the failed UI is shown and no listener is added, so no engine
        // events arrive.
        if (voiceMatchParam == null) {
            view.failedUi()
            return
        }
        model.loadMatchParam()
        VoiceMatchEngine.getInstance().addListener(this)
        // start is called only when the RTC call state is -1.
        if (VoiceRtcEngine.getInstance().callState == -1) {
            enterChannel()
        }
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().markChatFrom(ChatFrom.MATCH)
        }
    }

    /**
     * 匹配中超时检测
     */
    override fun onCalling(time: Int) {
        // From 30 seconds on, the engine is released; if currentIndex is already 2 nothing more
        // happens, otherwise the failed UI is shown and the call ends with status 1. Earlier ticks
        // only update the calling timer.
        if (time >= 30 && !timeoutHandled) {
            timeoutHandled = true
            VoiceMatchEngine.getInstance().release()
            if (model.currentIndex == 2) {
                return
            }

            //超时显示UI
            setVoiceMatchStatus(2)
            endVoiceMatch(1)
        } else {
            view.onCalling(time)
        }
    }

    override fun onChatting(time: Long) {

        val remainingTime: Long = model.remainingFreeTime(time)
        // Fires at each remaining value below 10 that is a multiple of 3, e.g. 9, 6, 3 and 0.
        if (remainingTime < 10 && (remainingTime % 3 == 0L)) {
            model.addOtherUserTime()
        }

        if (remainingTime <= 0L) {
            // When both sides are public the tick carries on past zero instead of hanging up.
            if (model.isBothPublic()) {
                //双方开启公开通话，不需要挂断
            } else {
                endVoiceMatch(5)
                return
            }
        }
        val timeStr = DateUtils.formatDurationFull(remainingTime.toInt())
        // The delay handed to the view is the time left until the threshold, e.g. time 12 gives
        // 18.
        if (!breakingIceShown && breakingIceThreshold > time) {
            model.requestBreakingIce { iceContent: String ->
                breakingIceShown = true
                view.showBreakingIce(breakingIceThreshold - time, iceContent)
            }
        }

        //update expression
        val voiceMatchExpression: VoiceMatchExpression? = model.getExpression()
        if (voiceMatchExpression != null) {
            // A nameless expression is shown as an interaction by type and ext.
            if (TextUtils.isEmpty(voiceMatchExpression.name)) {
                view.setInteractionExpression(voiceMatchExpression.type, voiceMatchExpression.ext)
            } else {
                view.setExpression(voiceMatchExpression.name)
            }
            model.clearVoiceEngineCallback()
        }

        // With both sides public the countdown is not sent to the view.
        if (model.isBothPublic()) {
            return
        }
        view.onChatting(remainingTime, timeStr)
    }

    override fun onLastmileQuality(quality: Int) {
        view.onBadNetWork(quality)

    }

    override fun onLeaveChannel(status: Int) {
        if (status == 4) {
            return
        }
        view.onLeaveChannel(status)
    }

    override fun onOtherPublic() {
        // -1 matches no branch of the when, so only the public-identity UI is refreshed.
        setVoiceMatchStatus(-1)
        if (model.isBothPublic()) {
            view.showReportTips()
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        //通话中通知UI发送对方加入文案
        view.onUserJoined()
    }

    fun initStatus() {
        // Any state other than 0 or 1 leaves the UI unchanged.
        val status: Int = VoiceMatchEngine.getInstance().getState()
        if (status == 0) {
            setVoiceMatchStatus(0)
        } else if (status == 1) {
            setVoiceMatchStatus(1)
        }
    }

    fun publicIdentity() {
        subscribeWithLifecycle(model.makePublic(), object : ConsumerObserver<Any>() {
            public override fun onNext(t: Any) {
                super.onNext(t)
                setVoiceMatchStatus(-1)
                if (model.isBothPublic()) {
                    view.showReportTips()
                }
            }
        })
    }

    fun setVoiceMatchStatus(status: Int) {
        model.currentIndex = status
        // Each true public flag applies its UI before the status-specific screen.
        if (model.isPublic()) {
            // 自己公开
            view.selfPublicCommonUi()
        }
        if (model.isOtherPublic()) {
            // 对方公开
            view.otherPublicCommonUi()
        }
        if (model.isBothPublic()) {
            view.setBothPublicIdentity()
        }
        when (status) {
            0 -> view.callingUi()
            1 -> view.chattingUi(model.isPublic())
            2 -> view.failedUi()
            else -> {
            }
        }
    }

    companion object {
        /**
         * Elapsed chat time must be below this for breaking-ice content to be requested.
         */
        const val breakingIceThreshold: Int = 30
    }

}
