package cn.cynevel.android.renroro.party.provider

import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomCommonMap
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.talvafen.imlib.msg.room.RoomMsg
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row of the room's message list (RoomDisplayAdapter) for one display type: the row's text
 * (tvCommonContent) is the message's "content" or, for a text message, its text; a provider binds
 * the rest in convert(helper, roomMsg, roomCommonMap).
 */
abstract class RoomMessageProvider : BaseItemProvider<RoomDisplayMessage>() {

    private var tipsView: TextView? = null

    /** The display type (RoomDisplayMessage.displayType) that this provider shows. */
    abstract fun getItemType(): Int

    override val itemViewType: Int
        get() = getItemType()

    /** The text view of the row being bound. */
    fun getTipsView(): TextView? = tipsView

    override fun convert(helper: BaseViewHolder, item: RoomDisplayMessage) {
        val roomMsg = item.msg.roomMsg ?: return
        tipsView = helper.getViewOrNull(R.id.tvCommonContent)
        tipsView?.text = roomMsg.roomMap?.get("content") ?: roomMsg.textMsg?.text
        convert(helper, roomMsg, RoomCommonMap(roomMsg.roomMap.orEmpty()))
    }

    open fun convert(helper: BaseViewHolder, roomMsg: RoomMsg, roomCommonMap: RoomCommonMap) {
    }
}
