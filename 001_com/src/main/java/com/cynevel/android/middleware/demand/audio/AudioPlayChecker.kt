package com.cynevel.android.middleware.demand.audio

import app.net.util.ToastUtils
import com.cynevel.android.middleware.R

/**
 * Whether a clip may start playing (scene: an [AudioScene]) while holderName holds the audio: a
 * party room or a voice call keeps it, and the user is told so.
 */
object AudioPlayChecker {

    @JvmStatic
    fun canPlay(scene: String, holderName: String): Boolean {
        val busy = when (holderName) {
            AudioHolder.renroRo.name -> R.string.virtual_party_is_running_warning_msg
            AudioHolder.voiceCall.name -> R.string.common_in_chat
            else -> return true
        }
        ToastUtils.showToast(busy)
        return false
    }
}
