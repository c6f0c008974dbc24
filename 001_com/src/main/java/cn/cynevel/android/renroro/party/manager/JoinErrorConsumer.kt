/*
 * Turns an error from the join stream into one onJoinFailed call: a NetConnectionException with
 * code 19009 reports 104, any other such exception reports 102, and anything else reports 101.
 */
package cn.cynevel.android.renroro.party.manager

import com.cynevel.android.middleware.exception.NetConnectionException

import io.reactivex.functions.Consumer

class JoinErrorConsumer(val callback: JoinRoomCallback) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t is NetConnectionException) {
            if (t.code == 19009) {
                callback.onJoinFailed(104, t.message)
            } else {
                callback.onJoinFailed(102, t.message)
            }
        } else {
            t.printStackTrace()
            callback.onJoinFailed(101)
        }
    }
}
