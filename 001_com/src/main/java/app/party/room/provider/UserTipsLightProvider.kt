/*
 * Picks the bubble background for a user tip row: the join bubble when the message is a notify
 * message of type USER_JOINED, otherwise the light bubble. It overrides convert without calling
 * super and registers item type 1004.
 */
package app.party.room.provider

import android.widget.TextView
import app.party.room2.RoomMessageTypes
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomCommonMap
import cn.cynevel.android.renroro.party.provider.RoomMessageProvider
import cn.talvafen.imlib.msg.room.RoomMsg
import cn.talvafen.imlib.msg.room.RoomNotifyMsg
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserTipsLightProvider : RoomMessageProvider() {

    override val layoutId: Int get() {
        return R.layout.view_block_message_user_tips_light
    }

    override fun convert(helper: BaseViewHolder, roomMsg: RoomMsg, roomCommonMap: RoomCommonMap) {
        // type 3 messages carry a RoomNotifyMsg; notify type 10301 gets the join bubble
        val content: RoomNotifyMsg? = if (roomMsg.type == 3) roomMsg.getMsgContent() as RoomNotifyMsg? else null
        val isJoin: Boolean = content != null && content.notifyType == RoomMessageTypes.USER_JOINED
        // getTipsView comes from the base provider; a null result leaves the row unchanged.
        val tipsView: TextView? = getTipsView()
        tipsView?.setBackgroundResource(if (isJoin) R.drawable.virtual_party_bubble_bg_join else R.drawable.virtual_party_bubble_bg_light)
    }


    override fun getItemType(): Int {
        return 1004
    }
}
