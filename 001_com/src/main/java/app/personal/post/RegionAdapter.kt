/*
 * Shows region rows with a selection mark, and prints the group letter only above the first row of
 * each group.
 */
package app.personal.post

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.other.RegionData
import com.cynevel.android.user.R

/**
 *
 * 地区列表适配器
 *
 */
class RegionAdapter : BaseQuickAdapter<RegionData, BaseViewHolder>(R.layout.region_select_item) {
    override fun convert(holder: BaseViewHolder, item: RegionData) {
        //第一个Item或分组首项显示字母
        if (holder.layoutPosition == 0 || item.group != data[holder.layoutPosition - 1].group) {
            holder.setText(R.id.tv_category_letter, item.group)
            holder.setVisible(R.id.tv_category_letter, true)
        } else {
            holder.setGone(R.id.tv_category_letter, true)
        }
        holder.setVisible(R.id.img_selected, item.isSelected)
        holder.setText(R.id.tv_region_desc, item.regionDesc)
    }

}
