package com.cynevel.android.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.user.R

/** The countries that match the region search, with their calling codes. */
class RegionSearchAdapter : BaseQuickAdapter<CountryData, BaseViewHolder>(R.layout.user_item_region_search) {
    override fun convert(holder: BaseViewHolder, item: CountryData) {
        holder.setText(R.id.tvCountryName, item.regionDesc)
        holder.setText(R.id.tvCountryArea, if (item.phoneCode.isNullOrEmpty()) "" else "+${item.phoneCode}")
    }
}
