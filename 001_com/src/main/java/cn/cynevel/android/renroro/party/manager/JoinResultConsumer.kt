package cn.cynevel.android.renroro.party.manager

import cn.cynevel.android.renroro.R

import app.lib.basic.android.util.ResUtils

import io.reactivex.functions.Consumer

/**
 * 核心监听
 */
class JoinResultConsumer(private val callback: JoinRoomCallback) : Consumer<Boolean> {
    /**
     * True is ignored here; success is reported by the audio callback instead.
     */
    override fun accept(t: Boolean) {
        if (!t) {
            // 如果音频加入失败
            callback.onJoinFailed(103, ResUtils.getString(R.string.virtual_party_audio_join_failed))
        }
    }
}
