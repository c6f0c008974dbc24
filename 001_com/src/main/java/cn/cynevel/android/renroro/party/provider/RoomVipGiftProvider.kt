/*
 * Renders item type 1010 as a one-line gift notice built from two JSON fields of the message's
 * roomMap. convert parses roomerList into user infos and cashGift into a GiftEffect, and it stops
 * unless both yield data. It then formats the first user's signature and the item name into
 * tvGiftDesc and highlights that signature in a fixed color.
 */
package cn.cynevel.android.renroro.party.provider

import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomCommonMap
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.imlib.msg.room.RoomMsg
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.renroro.GiftRoomUserInfo
import app.camera.dictionary.JsonUtils
import app.util.ResourceUtils

class RoomVipGiftProvider : RoomMessageProvider() {

    private val textHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighLightColor(ResourceUtils.getColor(R.color.color_25d4d0))
        }
    }

    override val layoutId: Int get() {
        return R.layout.view_block_message_vip_gift
    }

    override fun getItemType(): Int {
        return 1010
    }

    override fun convert(helper: BaseViewHolder, roomMsg: RoomMsg, roomCommonMap: RoomCommonMap) {
        val roomer = roomMsg.roomMap?.get("roomerList")?.let { JsonUtils.parseList(it, GiftRoomUserInfo::class.java) }
        val giftEffect = roomMsg.roomMap?.get("cashGift")?.let { JsonUtils.parseObject(it, GiftEffect::class.java) }

        // Returns when roomerList is absent or empty, or when the gift has no item name;
        // tvGiftDesc is cleared in that case.
        if (roomer.isNullOrEmpty() || giftEffect?.itemName.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.tvGiftDesc).text = ""
            return
        }

        val tvGiftDesc = helper.getView<TextView>(R.id.tvGiftDesc)
        // The highlighter is shared across bindings, so it is reset before being attached to this
        // row's view.
        textHighLightUtil.reset()

        val nickname = roomer.first().signature
        tvGiftDesc.text = ResourceUtils.getFormattedString(
            R.string.renroro_send_gift_vip,
            nickname,
            giftEffect?.itemName
        )

        textHighLightUtil.bindTextView(tvGiftDesc)
        textHighLightUtil.highlight(nickname)
    }
}
