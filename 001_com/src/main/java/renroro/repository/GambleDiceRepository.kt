package renroro.repository

import app.api.ApiManager
import cn.cynevel.android.renroro.api.IRenroRoApi
import cn.cynevel.android.renroro.bean.RoomGambleDiceBetType
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * 房间掷骰子接口: a dealer starts a game for players, each betting coin; bettors stake on small or
 * big; the server rolls the dice when betting ends.
 */
object GambleDiceRepository {

    fun startGame(roomId: Long, players: Int, coin: Int, listener: IHttpCallback<Void>) {
        ApiManager.requestWithCallback(ApiManager.createService(IRenroRoApi::class.java).startGambleDice(roomId, players, coin), listener)
    }

    fun placeBet(gambleDiceId: Long, type: RoomGambleDiceBetType, coin: Int, listener: IHttpCallback<Void>) {
        ApiManager.requestWithCallback(ApiManager.createService(IRenroRoApi::class.java).betGambleDice(gambleDiceId, type, coin), listener)
    }

    fun queryResult(gambleDiceId: Long, listener: IHttpCallback<RoomGambleDiceResultInfo>) {
        ApiManager.requestWithCallback(ApiManager.createService(IRenroRoApi::class.java).queryGambleDiceResult(gambleDiceId), listener)
    }
}
