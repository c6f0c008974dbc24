/*
 * Binds each room tag to one label. Its text is the tag name, and its selected state follows
 * item.isSelected on every bind, so a recycled label never keeps a stale selection.
 */
package app.renroro.adapter

import android.widget.TextView
import cn.cynevel.android.renroro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.renroro.RoomTagInfo

class RoomTagAdapter :
    BaseQuickAdapter<RoomTagInfo, BaseViewHolder>(R.layout.item_room_label) {

    override fun convert(helper: BaseViewHolder, item: RoomTagInfo) {
        val itemRoomLabel = (helper.getView(R.id.tv_room_label) as TextView)
        itemRoomLabel.text = item.name
        itemRoomLabel.isSelected = item.isSelected

    }
}
