package cn.cynevel.android.renroro.party.provider

import android.widget.ImageView
import app.camera.dictionary.JsonUtils
import app.util.ResourceUtils
import cn.cynevel.android.imageloader.ImageLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomCommonMap
import cn.talvafen.imlib.msg.room.RoomMsg
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.business.GiftEffect

/**
 * A gift sent in the room (display type 1003, notice 10201): who sent which gift, with its image;
 * the gift is the roomMap's "actualGift" (RoomMessageManager.sendGiftNotify).
 */
class RoomGiftProvider : RoomMessageProvider() {

    override val layoutId: Int
        get() = R.layout.view_block_message_gift

    override fun getItemType(): Int {
        return 1003
    }

    override fun convert(helper: BaseViewHolder, roomMsg: RoomMsg, roomCommonMap: RoomCommonMap) {
        val gift = roomCommonMap["actualGift"]?.let { JsonUtils.parseObject(it, GiftEffect::class.java) } ?: return
        helper.setText(R.id.tvGiftDesc, ResourceUtils.getFormattedString(R.string.renroro_send_gift, roomCommonMap["signature"].orEmpty(), gift.itemName))
        ImageLoader.loadImage(gift.imageUrl, helper.getView<ImageView>(R.id.ivGiftImage))
    }
}
