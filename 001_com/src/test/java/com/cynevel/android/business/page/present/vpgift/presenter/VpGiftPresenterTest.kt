package com.cynevel.android.business.page.present.vpgift.presenter

import androidx.recyclerview.widget.RecyclerView
import app.gift.board.GiftReceiverAdapter
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.gift.BaseGift
import com.cynevel.android.business.page.present.vpgift.inteface.IVpGiftFragmentView
import com.cynevel.android.entity.renroro.GiftReceiver
import com.cynevel.android.middleware.demand.business.Commodity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import stub.server.parts.PayHandler
import testing.BackEndTest

/** Sending a gift in a room spends its price once per selected receiver; no receiver sends nothing. */
@Config(instrumentedPackages = ["cn.talvafen.android.net.SoulNetworkSDK"])
class VpGiftPresenterTest : BackEndTest() {
    private val heard = mutableListOf<Any?>()

    private val view = object : IVpGiftFragmentView {
        override fun handleBusinessError(code: Int, msg: String?) { heard.add("$code $msg") }
        override fun showBusinessErrorMessage(msgId: Int) { heard.add(msgId) }
        override fun updateAttendeesList(users: List<GiftReceiver>?) {}
        override fun updateAllButton(isSelect: Boolean) {}
        override fun updateCoinData(coins: Int) {}
        override fun showGiftEffect(isWreathGift: Boolean, baseGift: BaseGift, sendGiftResult: SendGiftResult) { heard.add(sendGiftResult) }
        override fun showVipGiftEffect(commodity: Commodity?) {}
        override fun sendForAllOK() {}
        override fun checkWreathIsForVipSelf(isNotForVipSelf: Boolean) = false
    }

    private fun receiver(id: String) = GiftReceiver(id, 7, null, "", "", false, false, 1)

    @Test
    fun aGiftToTwoReceiversSpendsTwiceItsPrice() {
        initNetwork()
        val pay: PayHandler = server.handler("Pay")
        pay.coins = 100
        pay.commodities.add(mapOf("id" to "1", "itemIdentity" to "rose", "itemPriceModel" to mapOf("payPrice" to "30")))
        val presenter = VpGiftPresenter(view)
        presenter.vpAttendeesAdapter = GiftReceiverAdapter().apply { setList(listOf(receiver("u1"), receiver("u2"), receiver("u3"))) }
        presenter.roomId = 7
        presenter.selectedGift = BaseGift().apply { itemIdentity = "rose" }

        presenter.sendSelectedGift()
        assertEquals(1, heard.size)
        assertEquals(100, pay.coins)

        presenter.toggleReceiver(presenter.vpAttendeesAdapter.data[0], 0)
        presenter.toggleReceiver(presenter.vpAttendeesAdapter.data[2], 2)
        presenter.sendSelectedGift()
        await { heard.size == 2 }
        assertEquals(2, (heard[1] as SendGiftResult).giveResult.count)
        assertEquals(40, pay.coins)
    }

    @Test
    fun choosingEveryoneAfterOneReceiverSendsEachReceiverTheGiftOnce() {
        initNetwork()
        val pay: PayHandler = server.handler("Pay")
        pay.coins = 200
        pay.commodities.add(mapOf("id" to "1", "itemIdentity" to "rose", "itemPriceModel" to mapOf("payPrice" to "30")))
        val presenter = VpGiftPresenter(view)
        presenter.vpAttendeesAdapter = GiftReceiverAdapter().apply { setList(listOf(receiver("u1"), receiver("u2"), receiver("u3"))) }
        presenter.roomId = 7
        presenter.selectedGift = BaseGift().apply { itemIdentity = "rose" }
        var refreshed = false
        presenter.vpAttendeesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { refreshed = true }
        })

        presenter.onReceiverClicked(presenter.vpAttendeesAdapter.data[0], 0)
        presenter.setSingleSelectModeAndSelectAll(true)
        await { refreshed }
        presenter.sendSelectedGift()
        await { heard.size == 1 }
        assertEquals(3, (heard[0] as SendGiftResult).giveResult.count)
        assertEquals(110, pay.coins)
    }
}
