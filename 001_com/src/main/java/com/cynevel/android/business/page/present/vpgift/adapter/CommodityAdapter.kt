package com.cynevel.android.business.page.present.vpgift.adapter

import android.content.Context
import android.widget.TextView
import app.base.ItemViewHolder
import app.camera.dictionary.ImageLoadUtils
import app.pay.NumberFormatUtil
import com.cynevel.android.business.R
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter
import com.cynevel.android.middleware.demand.business.Commodity

/**
 * The for-all page's commodities, one picked at a time: picture, name, price, currency and the
 * text (remark) that goes out with it, which the edit screen may change.
 */
class CommodityAdapter(context: Context) : BaseSingleSelectAdapter<Commodity>(context, R.layout.business_item_vp_forall) {

    fun setOnItemSelectListener(listener: (data: Commodity?, index: Int) -> Unit) = setOnItemSelectChangedListener(listener)

    fun updateData(data: List<Commodity>?) {
        items = data.orEmpty().toMutableList()
        notifyDataSetChanged()
    }

    /** Sets the remark of the commodity with this identity. */
    fun updateItemContent(itemId: String?, content: String?) {
        val index = items.indexOfFirst { it.itemIdentity == itemId }
        if (index < 0) return
        items[index].remark = content
        notifyItemChanged(index)
    }

    fun clearSelection() = resetSelectedState()

    override fun bindItem(holder: ItemViewHolder, data: Commodity, position: Int, payload: MutableList<Any>?) {
        holder.run {
            ImageLoadUtils.loadImage(context, data.imageUrl, getImageView(R.id.iv_gift_item_forall) ?: return)
            findView<TextView>(R.id.tv_name_gift_forall)?.text = data.itemName
            findView<TextView>(R.id.tv_desc_gift_item_forall)?.text = data.remark
            findView<TextView>(R.id.tv_price_gift_forall)?.text = data.itemPriceModel?.payPrice?.let(NumberFormatUtil::formatCount)
            findView<TextView>(R.id.tv_price2_gift_forall)?.text = data.currencyUi
        }
    }

    override fun onItemSelected(selected: Boolean, holder: ItemViewHolder, data: Commodity, position: Int) {
        holder.itemView.isSelected = selected
    }
}
