/*
 * Tells analytics to keep sending heartbeats in the background while a voice channel is joined,
 * the floating window is showing, or the audio service is running.
 */
package com.cynevel.android.international

import audio.AudioServiceHolder
import cn.talvafen.android.lib.callback.AnalyticsEventCallBack
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import com.cynevel.android.middleware.levitatewindow.LevitateWindow

class HeartBeatCallback : AnalyticsEventCallBack {
    override fun heartBeatInBackground(): Boolean {
        // If there is no audio service, the safe call yields null, and null == true is false.
        return VoiceRtcEngine.getInstance().inChannel || LevitateWindow.getInstance().isShowing() || AudioServiceHolder.getAudioService()?.isRunning == true
    }

    override fun heartBeatInBackgroundSource(): String? {
        return null
    }
}
