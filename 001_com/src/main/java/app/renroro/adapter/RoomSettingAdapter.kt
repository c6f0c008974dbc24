/*
 * Fixed-layout adapter that shows each RoomSettingItem in the room settings list as a row built
 * from its icon resource and title. It adds no click handling of its own.
 */
package app.renroro.adapter

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomSettingItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomSettingAdapter(data: MutableList<RoomSettingItem>) :
    BaseQuickAdapter<RoomSettingItem, BaseViewHolder>(
        R.layout.view_virtual_party_room_setting_item,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: RoomSettingItem) {
        holder.apply {
            setImageResource(R.id.ivSettingIcon, item.icon)
            setText(R.id.tvSettingTitle, item.title)
        }
    }
}
