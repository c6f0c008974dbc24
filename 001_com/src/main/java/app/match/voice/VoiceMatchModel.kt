/*
 * Holds the state of one voice match and makes its server calls, acting as an MVP model.
 * loadMatchParam copies the match parameters from the shared VoiceMatchEngine singleton into
 * matchParam, and it must run before any method that reads matchParam. The query methods read
 * flags and time counters from that copy. addTime, addOtherUserTime and makePublic send requests
 * and, on a successful reply, update the same copy. addTime and makePublic also notify the other
 * user through the chat service. makePublic, hangUp and addTime return Observables that send their
 * request only when subscribed and emit from the HTTP callback.
 */
package app.match.voice

import app.camera.dictionary.JsonUtils
import app.log.Logger
import io.reactivex.Observable
import app.service.chat.ChatServiceProvider
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.chat.BreakingIceInfo
import com.cynevel.android.middleware.api.net.FollowUserNet
import com.cynevel.android.planet.bean.AddTimeResult
import com.cynevel.android.planet.bean.HangupResult
import com.cynevel.android.planet.bean.OtherAddtimeResult
import com.cynevel.android.planet.bean.VoiceMatchExpression
import com.cynevel.android.planet.bean.VoiceMatchParam
import com.cynevel.android.planet.match.voice.VoiceMatchEngine
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import planet.remote.PlanetRequests

class VoiceMatchModel : IModel {

    /**
     * lateinit, so reading it before loadMatchParam throws UninitializedPropertyAccessException.
     */
    private lateinit var matchParam: VoiceMatchParam
    var currentIndex = -1

    fun loadMatchParam() {
        val param = VoiceMatchEngine.getInstance().matchParam
        matchParam = param
    }

    fun clearVoiceEngineCallback() {
        val engine = VoiceMatchEngine.getInstance()
        // After this, getExpression returns null until something sets the engine's expression
        // again.
        engine.matchExpression = null
    }

    private class BreakingIceCallback(
        private val callback: (String) -> Unit
    ) : NetCallBack {
        /**
         * The callback gets a value only when the request succeeds, the response parses to a
         * BreakingIceInfo, and its content is not null. Otherwise nothing happens.
         */
        override fun onCallback(success: Boolean, response: String?) {
            if (!success) {
                return
            }
            val iceInfo = JsonUtils.parseObject(response, BreakingIceInfo::class.java)
            if (iceInfo == null) {
                return
            }
            Logger.d("voiceBreakingIce: $iceInfo")
            iceInfo.content?.let(callback)
        }
    }

    fun getExpression(): VoiceMatchExpression? {
        return VoiceMatchEngine.getInstance().matchExpression
    }

    fun requestBreakingIce(success: (String) -> Unit) {
        // Without a target user id, no request is sent and success is never called.
        val targetUserId = matchParam.targetUserId ?: return
        val chatService = ChatServiceProvider.getChatService()
        chatService.getVoiceBreakingIce(targetUserId, BreakingIceCallback(success))
    }

    fun followTargetUser(callBack: FollowUserNet.NetCallback) {
        val param = matchParam
        FollowUserNet.changeFollow(false, param.targetUserId, callBack)
    }

    fun markFollowed() {
        // Sets only the local flag, with no request of its own.
        matchParam.followed = true
    }

    /**
     * Example: freeTime 180 and duration 50 give 130. The result becomes negative once duration
     * exceeds freeTime.
     */
    fun remainingFreeTime(duration: Long): Long {
        return matchParam.freeTime - duration
    }

    fun isOtherPublic(): Boolean {
        var param = matchParam
        return param.isOtherPublic
    }

    fun isFreeTimeLow(): Boolean {
        val param = matchParam
        // Checks the stored freeTime alone, without subtracting any elapsed duration.
        return param.freeTime <= 60L
    }

    fun isPublic(): Boolean {
        var param = matchParam
        return param.isPublic
    }

    fun makePublic(): Observable<Any> {
        return Observable.create(object : ObservableOnSubscribe<Any> {

            override fun subscribe(emitter: ObservableEmitter<Any>) {
                val engine = VoiceMatchEngine.getInstance()
                // The target id comes straight from the engine's current parameters, but the
                // success handler updates this model's matchParam copy.
                val param = engine.matchParam
                val targetUserId = param.targetUserId
                val callback = object : SimpleHttpCallback<Any>() {
                    override fun onNext(result: Any?) {
                        // Marks the local user as public, tells the other user through the chat
                        // service, and then emits 0 as a completion signal.
                        matchParam.isPublic = true
                        val service = ChatServiceProvider.getChatService()
                        service.sendPublicIdentity(matchParam.targetUserId)
                        emitter.onNext(0)
                    }
                }
                PlanetRequests.publicIdentity(targetUserId, callback)
            }
        })
    }

    fun hangUp(): Observable<Int> {
        return Observable.create(object : ObservableOnSubscribe<Int> {

            override fun subscribe(emitter: ObservableEmitter<Int>) {
                val param = matchParam
                val targetUserId = param.targetUserId
                val engine = VoiceMatchEngine.getInstance()
                val elapsed = engine.getElapsed()
                // The hangup request carries the engine's elapsed time for this call.
                PlanetRequests.hangup(targetUserId, elapsed, HangupCallback(emitter))
            }
        })
    }

    fun isBothPublic(): Boolean {
        val logMsg = "isMePublic = " + matchParam.isPublic + " ----- isOtherPulblic = " + matchParam.isOtherPublic
        Logger.e(logMsg)
        val param = matchParam
        if (param.isOtherPublic && matchParam.isPublic) {
            return true
        }
        return false
    }

    fun addOtherUserTime() {
        val param = matchParam
        val targetUserId = param.targetUserId
        // The index is the next time block to buy. Example: totalTime 300 and consumeTime 150 give
        // 2 + 1 = 3.
        val timeIndex = (matchParam.totalTime / matchParam.consumeTime) + 1
        val callback = object : SimpleHttpCallback<OtherAddtimeResult>() {
            override fun onNext(result: OtherAddtimeResult?) {
                if (result == null) {
                    return
                }
                val hasExtendTime = result.hasExtendTime
                // When the other user extended the call, totalTime and freeTime both grow by one
                // consumeTime block, which keeps them in step with addTime.
                if (hasExtendTime) {
                    val param = matchParam
                    val oldTotalTime = param.totalTime
                    val additionalTime = matchParam.consumeTime
                    val newTotalTime = oldTotalTime + additionalTime
                    matchParam.totalTime = newTotalTime

                    val freeTime = matchParam.freeTime
                    val freeIncrement = matchParam.consumeTime
                    val newFreeTime = freeTime + freeIncrement
                    matchParam.freeTime = newFreeTime
                }
                val hasPublic = result.hasPublic
                // The flag is written only when hasPublic is true, so this path can set
                // isOtherPublic to true but never back to false.
                if (hasPublic) {
                    val hasPub = result.hasPublic
                    matchParam.isOtherPublic = hasPub
                }
            }

        }
        PlanetRequests.checkIsOtherAddTime2(targetUserId, timeIndex.toInt(), callback)
    }

    fun addTime(): Observable<AddTimeResult> {
        return Observable.create(object : ObservableOnSubscribe<AddTimeResult> {

            override fun subscribe(emitter: ObservableEmitter<AddTimeResult>) {
                // This uses the same block index formula as addOtherUserTime, so both sides
                // request the same block number.
                val index = (matchParam.totalTime / matchParam.consumeTime) + 1
                Logger.e("pay index = " + index)
                val callback = object : SimpleHttpCallback<AddTimeResult>() {
                    override fun onNext(result: AddTimeResult) {
                        val status = result.status
                        // Any status other than 1 returns without changing state or emitting, so
                        // subscribers receive nothing.
                        if (status != 1) {
                            return
                        }
                        val oldTotalTime = matchParam.totalTime
                        val addedTime = matchParam.consumeTime
                        val newTotalTime = oldTotalTime + addedTime
                        matchParam.totalTime = newTotalTime

                        val oldFreeTime = matchParam.freeTime
                        val addedFreeTime = matchParam.consumeTime
                        val newFreeTime = oldFreeTime + addedFreeTime
                        matchParam.freeTime = newFreeTime

                        // Stores the coin balance returned by the server, then tells the other
                        // user that time was added before emitting the result.
                        matchParam.totalSoulCoin = result.totalSoulCoin
                        val service = ChatServiceProvider.getChatService()
                        service.sendVoiceMatchAddTime(matchParam.targetUserId)
                        emitter.onNext(result)
                    }
                }
                PlanetRequests.addVoiceMatchTime2(index.toInt(), callback)
            }
        })
    }

    private class HangupCallback(
        private val emitter: ObservableEmitter<Int>
    ) : SimpleHttpCallback<HangupResult>() {
        override fun onNext(result: HangupResult?) {
            // A null result is reported as status 0, so subscribers always get an Int.
            val status = if (result != null) {
                result.status
            } else {
                0
            }
            emitter.onNext(status)
        }
    }

}
