/*
 * Renders room tip messages with one action button whose label comes from the message's buttonText
 * entry. Tapping the button disables it and picks the action by comparing its current label with
 * string resources: the take-seat text applies for a seat, and the follow text follows the current
 * room owner. Any other label does nothing, and the button stays disabled until the row is bound
 * again.
 */
package app.party.room.provider

import android.view.View
import android.widget.TextView
import app.party.room.RoomConfig
import app.party.room.roomOperateManager
import app.util.ResourceUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomCommonMap
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.provider.RoomMessageProvider
import cn.talvafen.imlib.msg.room.RoomMsg
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OperableTipsProvider : RoomMessageProvider() {

    init {
        addChildClickViewIds(R.id.tvBtnOperate)
    }
    override fun onChildClick(helper: BaseViewHolder, view: View, data: RoomDisplayMessage, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.tvBtnOperate) {
            helper.setEnabled(R.id.tvBtnOperate, false)
            val text: CharSequence = (view as TextView).text
            if (text == ResourceUtils.getString(R.string.virtual_party_room_invite_take_seat_button_text)) {
                RenroRoHelper.roomOperateManager?.applyTakeSeat()
            } else if (text == ResourceUtils.getString(R.string.common_follow)) {
                RenroRoHelper
                    .roomOperateManager?.followRoomUser(false, RoomConfig.getCurrentOwnerUserId())
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.view_block_message_tips_operable
    }

    override fun convert(helper: BaseViewHolder, roomMsg: RoomMsg, roomCommonMap: RoomCommonMap) {
        // A missing map or key yields an empty label.
        val text: String = roomMsg.roomMap?.get("buttonText") ?: ""
        helper.setText(R.id.tvBtnOperate, text)
        helper.setEnabled(R.id.tvBtnOperate, true)
    }


    override fun getItemType(): Int {
        // Item type 1005 keeps this layout distinct from the 1001, 1002 and 1004 providers.
        return 1005
    }
}
