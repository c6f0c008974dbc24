package com.cynevel.android.business.page.present.vpgift

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.service.business.BusinessServiceProvider
import app.service.registry.ServiceRegistry
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.business.R
import com.cynevel.android.entity.business.VPGiftSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.parts.PartyHandler
import stub.server.parts.PayHandler
import testing.BackEndTest

/** The room gift panel opens on the pocket with the pocket's gifts; its gift and frame boards list what is on sale; a gift sent to a member leaves the pocket, free, and the panel closes. */
class RenroRoGiftDialogTest : BackEndTest() {
    private val modules = listOf("i.x.a.business.BusinessApplicationLike", "app.party.config.RenroRoApplicationLike")

    @After
    fun unload() = modules.forEach { ServiceRegistry.unloadApplicationLike(it) }

    private fun pocketItem(id: String, item: String, name: String, count: Int) = mapOf(
        "id" to id, "itemIdentity" to item, "itemName" to name, "itemCount" to count, "imageUrl" to "",
        "remainTimeMs" to 86_400_000L, "use" to false, "firstCategory" to 920
    )

    @Test
    fun aGiftSentFromThePocketLeavesIt() {
        initNetwork()
        SOLogUtil.init("test", false)
        modules.forEach { ServiceRegistry.loadApplicationLike(it) }
        val pay: PayHandler = server.handler("Pay")
        pay.coins = 5
        pay.pocket.add(pocketItem("p1", "rose", "Rose", 1))
        pay.pocket.add(pocketItem("p2", "star", "Star", 3))
        pay.commodities.add(mapOf("itemIdentity" to "heart", "itemName" to "Heart", "type" to 920, "itemPriceModel" to mapOf("payPrice" to 10)))
        pay.commodities.add(mapOf("itemIdentity" to "halo", "itemName" to "Halo", "type" to 800, "itemPriceModel" to mapOf("payPrice" to 50)))
        val party: PartyHandler = server.handler("Party")
        party.rooms[7L] = PartyHandler.Room().apply { id = 7; roomers.add("200") }
        val room = Robolectric.buildActivity(MartianActivity::class.java).setup().get()
        room.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val roomGift = BusinessServiceProvider.getBusinessService()!!.roomGift
        roomGift.attachRoomActivity(room)

        roomGift.showRoomGiftDialog(7, "", RenroRoGiftDialog.TAB_POCKET, VPGiftSource.VIRTUAL_PARTY_BOTTOM)
        shadowOf(Looper.getMainLooper()).idle()
        val panel = (room.supportFragmentManager.findFragmentByTag("RenroRoGiftDialog") as RenroRoGiftDialog).requireView()
        val pocket = panel.findViewById<RecyclerView>(R.id.rlvPocket)!!
        val members = panel.findViewById<RecyclerView>(R.id.recyclerAttendees)!!
        await { pocket.childCount == 2 && members.childCount == 1 }
        assertEquals("Star", pocket.getChildAt(1).findViewById<TextView>(R.id.wreathName)!!.text.toString())
        assertEquals(room.getString(R.string.gift_gift_popup_button_send), panel.findViewById<TextView>(R.id.tvSend)!!.text.toString())

        panel.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = RenroRoGiftDialog.TAB_GIFT
        val gifts = panel.findViewById<RecyclerView>(R.id.rvGift)!!
        await { gifts.childCount == 1 }
        assertEquals(1, gifts.childCount)
        panel.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = RenroRoGiftDialog.TAB_FRAME
        val frames = panel.findViewById<RecyclerView>(R.id.rvWreath)!!
        await { frames.childCount == 1 }
        assertEquals("Halo", frames.getChildAt(0).findViewById<TextView>(R.id.wreathName)!!.text.toString())

        panel.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = RenroRoGiftDialog.TAB_POCKET
        shadowOf(Looper.getMainLooper()).idle()
        panel.findViewById<RecyclerView>(R.id.rlvPocket)!!.getChildAt(0).performClick()
        members.getChildAt(0).performClick()
        panel.findViewById<View>(R.id.tvSend)!!.performClick()
        await { pay.pocket.size == 1 && room.supportFragmentManager.findFragmentByTag("RenroRoGiftDialog") == null }
        assertEquals("star", pay.pocket[0]["itemIdentity"])
        assertEquals(5, pay.coins)
        assertNull(room.supportFragmentManager.findFragmentByTag("RenroRoGiftDialog"))
    }
}
