/*
 * Wraps the shared VoiceRtcEngine singleton for a voice-match session. The caller sets matchParam
 * first; start() then enables the speaker, joins matchParam.channelId, sets call state 0 and
 * starts the calling timer, and stop() clears matchParam and leaves the channel. Each listener is
 * kept in a local list and is also registered on the RTC engine, so it receives engine events as
 * well as the onOtherPublic callback sent by notifyOtherPublic.
 */
package com.cynevel.android.planet.match.voice;

import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.planet.bean.VoiceMatchExpression;
import com.cynevel.android.planet.bean.VoiceMatchParam;

import java.util.ArrayList;
import java.util.List;

public class VoiceMatchEngine {
    /**
     * 匹配基本信息
     */
    public VoiceMatchParam matchParam;
    /**
     * 语音交友相关信息
     */
    public VoiceMatchExpression matchExpression;
    /**
     * 监听
     */
    private List<OnVoiceMatchEvent> eventListeners = new ArrayList<>();

    /**
     * rtc引擎
     */
    private VoiceRtcEngine rtcEngine = VoiceRtcEngine.getInstance();

    /**
     * INSTANCE is built the first time getInstance touches SingletonHolder, and JVM class
     * initialisation creates it once even across threads.
     */
    private static class SingletonHolder {
        private static VoiceMatchEngine INSTANCE = new VoiceMatchEngine();
    }
    public static VoiceMatchEngine getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private VoiceMatchEngine() {}


    /**
     * 添加匹配事件监听
     */
    public void addListener(OnVoiceMatchEvent event) {
        // Duplicates are skipped so a listener is neither registered twice on the RTC engine nor
        // told onOtherPublic twice.
        if (eventListeners.contains(event)) {
            return;
        }
        eventListeners.add(event);
        rtcEngine.addListener(event);
    }

    /**
     * 停止匹配
     */
    public void stop(int reason) {
        // Because matchParam is cleared here, start and notifyOtherPublic both need a new
        // matchParam assigned before they run again.
        matchParam = null;
        rtcEngine.leaveChannel(reason);
        rtcEngine.speakerEnabled = false;
    }

    /**
     * 开始匹配
     */
    public void start() {
        rtcEngine.speakerEnabled = true;
        rtcEngine.joinChannel(matchParam.channelId);
        rtcEngine.setCallState(0);

        rtcEngine.startCallingTimer();
    }

    /**
     * 获取通话时长
     */
    public long getElapsed() {
        return rtcEngine.getChattingDuration();
    }



    public int getState() {
        return rtcEngine.callState;
    }

    /**
     * 通知转为公开匹配
     */
    public void notifyOtherPublic(String reason) {
        matchParam.isOtherPublic = true;
        for (OnVoiceMatchEvent event : eventListeners) {
            event.onOtherPublic();
        }
    }

    /**
     * 删除匹配事件监听
     */
    public void removeListener(OnVoiceMatchEvent event) {
        // Mirrors addListener: the listener leaves both the local list and the RTC engine, and
        // listeners that were never added are ignored.
        if (!eventListeners.contains(event)) {
            return;
        }
        eventListeners.remove(event);
        rtcEngine.removeListener(event);
    }

    /**
     * 取消计时并离开频道
     */
    public void release() {
        // Unlike stop, this cancels the calling timer and leaves matchParam and speakerEnabled as
        // they are.
        rtcEngine.cancelCallingTimer();;
        rtcEngine.leaveChannel(5);
    }

    /**
     * Extends the engine listener so one object can be passed to rtcEngine.addListener and also
     * get onOtherPublic.
     */
    public interface OnVoiceMatchEvent extends VoiceRtcEngine.OnEngineEventListener {
        /**
         * 转为公开匹配
         */
        void onOtherPublic();
    }
}
