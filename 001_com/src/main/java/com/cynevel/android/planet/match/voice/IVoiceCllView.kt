/*
 * Declares the callbacks a voice-match screen implements, letting the presenter switch it between
 * calling, chatting, public-identity and failed states and push timers, expressions, coin totals
 * and network quality.
 */
package com.cynevel.android.planet.match.voice

import cn.talvafen.lib.basic.mvp.IView

interface IVoiceCllView : IView {

    fun initFailed()

    fun chattingUi(isSelfPublic: Boolean)

    fun setExpression(name: String)

    fun setInteractionExpression(type: Int, ext: Int)

    fun callingUi()

    fun selfPublicCommonUi()

    fun otherPublicCommonUi()

    fun failedUi()

    fun enterChannel()

    fun onCalling(time: Int)

    /**
     * timeString is the formatted form of remainTime.
     */
    fun onChatting(remainTime: Long, timeString: String)

    fun hangUp(status: Int)

    fun onLeaveChannel(status: Int)

    fun addTimeSuccess(totalSoulCoin: Int)

    fun onUserJoined()

    fun followSuccess()

    fun onCallFail()

    fun showReportTips()

    fun showBreakingIce(delay: Long, subject: String)

    fun setBothPublicIdentity()

    fun onBadNetWork(quality: Int)
}
