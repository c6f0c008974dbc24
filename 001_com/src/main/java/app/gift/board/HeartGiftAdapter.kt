/*
 * Binds HeartGift items into single-select grid cells showing an image, the name, the formatted
 * price and a description. The selected state lives on the item view: onItemSelected sets it, and
 * bindItem reads it to decide whether the description shows. When selected, the description view
 * is also marked selected through a posted runnable.
 */
package app.gift.board

import android.content.Context
import android.view.View
import android.widget.TextView
import app.camera.dictionary.ImageLoadUtils
import app.base.ItemViewHolder
import app.pay.NumberFormatUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter

class HeartGiftAdapter(context: Context) : BaseSingleSelectAdapter<HeartGift>(context, R.layout.business_item_vp_gift) {
    override fun initSelectedIndex(): Int {
        return 0
    }

    override fun bindItem(holder: ItemViewHolder, data: HeartGift, position: Int, payload: MutableList<Any>?) {
        holder.run {
            // If any expected view is missing from the layout, binding stops before any field is
            // set.
            val icon = getImageView(R.id.ivCover) ?: return
            val nameTv = findView<TextView>(R.id.tvName) ?: return
            val priceTv = findView<TextView>(R.id.tvPrice) ?: return
            val titleTv = findView<TextView>(R.id.tvTips) ?: return
            // Read from the view rather than from data, so this depends on onItemSelected having
            // already set isSelected on this same item view.
            val selected = itemView.isSelected
            ImageLoadUtils.loadImage(context, data.imageUrl, icon)
            nameTv.text = data.itemName
            priceTv.text = NumberFormatUtil.formatCount(data.payPrice)
            titleTv.text = data.giftDesc
            // Shown only when selected and the description has text; a null or empty description
            // stays GONE even when selected.
            titleTv.visibility = if (selected && !data.giftDesc.isNullOrEmpty()) {
                // Selecting the TextView is posted, so it runs after the current binding pass
                // rather than during it.
                titleTv.post(SelectOnPostRunnable(titleTv))
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onItemSelected(selected: Boolean, holder: ItemViewHolder, data: HeartGift, position: Int) {
        holder.itemView.let {
            it.isSelected = selected
        }
    }
}
