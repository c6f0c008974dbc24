/*
 * Fills a room card with the tag name, topic, member count, owner name and owner avatar, and loads
 * the room background over a placeholder. The tag, owner and background are read with safe calls,
 * so a missing one sends null to the text setter or image loader.
 */
package app.renroro.adapter

import android.widget.ImageView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.avatar.AvatarLoader
import app.camera.dictionary.ImageLoadUtils

class RoomInfoAdapter :
    BaseQuickAdapter<RoomInfoData, BaseViewHolder>(R.layout.vp_reminder_room_item_view) {
    override fun convert(helper: BaseViewHolder, item: RoomInfoData) {
        helper.setText(R.id.tv_room_label, item.tag?.name)
        helper.setText(R.id.tv_room_name, item.topic)
        // Adding the empty string only turns the count into text, so 12 shows as "12".
        helper.setText(R.id.tv_room_person_num, item.roomerNum.toString() + "")
        helper.setText(R.id.tv_room_owner_name, item.owner?.signature)
        AvatarLoader.loadUserAvatar(
            item.owner?.avatarUrl,
            (helper.getView(R.id.img_avatar) as ImageView)
        )
        ImageLoadUtils.loadImageWithOverride(
            context,
            item.backgroundImage?.baseUrl,
            (helper.getView(R.id.img_room_bg) as ImageView),
            R.drawable.common_pic_bg_placeholder
        )
    }
}
