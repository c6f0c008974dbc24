/*
 * Binds heart-gift rows in a single-select list whose first row starts selected. Binding reads
 * back the selected flag that onItemSelected puts on the row view. So a row shows its description
 * only while it is selected and the description is non-empty.
 */
package app.gift.wreath

import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.ItemViewHolder
import app.pay.NumberFormatUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.HeartGift
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter
import app.camera.dictionary.ImageLoadUtils

class HeartGiftAdapter(context: Context) : BaseSingleSelectAdapter<HeartGift>(context, R.layout.business_item_gift_heart) {

    override fun bindItem(holder: ItemViewHolder, data: HeartGift, position: Int, payload: MutableList<Any>?) {
        with(holder) {
            val cover = getImageView(R.id.ivCover) ?: return
            val name = findView<TextView>(R.id.tvName) ?: return
            val price = findView<TextView>(R.id.tvPrice) ?: return
            val tvTips = findView<TextView>(R.id.tvTips) ?: return
            // Read before anything is set, so tip visibility follows the state from the latest
            // onItemSelected call on this view.
            val isSelecting = itemView.isSelected

            ImageLoadUtils.loadImage(context,data.imageUrl,cover)
            name.text = data.itemName
            price.text = NumberFormatUtil.formatCount(data.payPrice)

            tvTips.text = data.giftDesc
            // Selecting the tip TextView is posted, so it runs after this bind returns rather than
            // during it.
            tvTips.visibility = if (isSelecting && !data.giftDesc.isNullOrEmpty()) {
                tvTips.post { tvTips.isSelected = true }
                View.VISIBLE
            } else View.GONE
        }
    }

    override fun initSelectedIndex(): Int {
        return 0
    }

    override fun onItemSelected(isSelected: Boolean, holder: ItemViewHolder, data: HeartGift, position: Int) {
        holder.itemView.isSelected = isSelected
    }

}
