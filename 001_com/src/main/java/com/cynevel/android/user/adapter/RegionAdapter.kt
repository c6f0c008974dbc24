package com.cynevel.android.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.user.R
import model.RegionItem

/**
 * The region list of CustomRegionActivity: a group's letter, then its countries, each with its
 * calling code and a mark on the chosen one.
 */
class RegionAdapter : BaseMultiItemQuickAdapter<RegionItem, BaseViewHolder>() {
    init {
        addItemType(100, R.layout.user_item_region_group)
        addItemType(101, R.layout.user_item_region_list)
    }

    override fun convert(holder: BaseViewHolder, item: RegionItem) {
        if (item.itemType == 100) {
            holder.setText(R.id.tvStickTips, item.region.group)
            return
        }
        holder.setText(R.id.tvCountryName, item.region.regionDesc)
        holder.setText(R.id.tvCountryArea, if (item.region.phoneCode.isNullOrEmpty()) "" else "+${item.region.phoneCode}")
        holder.getView<View>(R.id.ivCountrySelected).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.vCountrySplit).visibility = if (item.isLast) View.GONE else View.VISIBLE
    }
}
