package com.cynevel.android.business.page.present

import android.content.Context
import android.widget.TextView
import app.base.ItemViewHolder
import app.camera.dictionary.ImageLoadUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.VipGift
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter

/**
 * The VIP gifts of a gift panel, one picked at a time: icon, name and price, in the room panel's
 * item layout when isVpGift, else in the user panel's.
 */
class GiftAdapter(context: Context, isVpGift: Boolean) : BaseSingleSelectAdapter<VipGift>(context,
    if (isVpGift) R.layout.business_item_vp_vip_gift else R.layout.business_item_vip_gift) {

    fun setOnItemSelectListener(listener: (data: VipGift?, index: Int) -> Unit) = setOnItemSelectChangedListener(listener)

    fun setData(data: List<VipGift>) {
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    fun clearSelection() = resetSelectedState()

    override fun bindItem(holder: ItemViewHolder, data: VipGift, position: Int, payload: MutableList<Any>?) {
        holder.run {
            ImageLoadUtils.loadImage(context, data.imageUrl, getImageView(R.id.iv_vip_icon) ?: return)
            findView<TextView>(R.id.tv_vip_name)?.text = data.itemName
            findView<TextView>(R.id.tv_vip_price)?.text = data.payPrice
        }
    }

    override fun onItemSelected(selected: Boolean, holder: ItemViewHolder, data: VipGift, position: Int) {
        holder.itemView.isSelected = selected
    }
}
