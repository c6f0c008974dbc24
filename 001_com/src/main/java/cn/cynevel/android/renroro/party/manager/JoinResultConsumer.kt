/*
 * Reports code 103 with the audio-failed string when the join stream emits false; a true value
 * makes no call here.
 */
package cn.cynevel.android.renroro.party.manager

import cn.cynevel.android.renroro.R

import app.util.ResourceUtils

import io.reactivex.functions.Consumer

/**
 * 核心监听
 */
class JoinResultConsumer(private val callback: JoinRoomCallback) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        if (!t) {
            // 如果音频加入失败
            callback.onJoinFailed(103, ResourceUtils.getString(R.string.virtual_party_audio_join_failed))
        }
    }
}
