package cn.cynevel.android.renroro.party.helper

import app.avatar.DataCenter
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.party.dialog.gambledice.RoomGambleDiceResultDialog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import i.x.a.business.pay.PayRepository

/**
 * Hands a dice game's result to the user once its dice have rolled: the result dialog, as the
 * game's dealer or as a bettor, then the user's coin total, read again from the wallet, to every
 * dice dialog that shows it. One lives in the room (RenroRoHelper.resultAnimationController).
 */
class ResultAnimationController {
    private val listeners = LinkedHashSet<(Int) -> Unit>()

    /** listener gets the user's coin total now and after each result; adding it again only reads the total. */
    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
        refreshCoins()
    }

    /** A dice dialog takes its listener back when it is destroyed. */
    fun removeListener(listener: (Int) -> Unit) {
        listeners.remove(listener)
    }

    fun showResult(info: RoomGambleDiceResultInfo) {
        RoomGambleDiceResultDialog.show(RenroRoHelper.activity, info.gambleDice?.userId == DataCenter.getUserId(), info)
        refreshCoins()
    }

    private fun refreshCoins() {
        PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {
            override fun onNext(total: Int?) {
                total?.let { coins -> listeners.forEach { it(coins) } }
            }
        })
    }
}
