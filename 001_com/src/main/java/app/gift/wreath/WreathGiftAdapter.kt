/*
 * Fills single-select wreath cells from WreathGift items: the image through AvatarLoader into an
 * avatar view, with a ColorDrawable from color_s_10 as its third argument, then the name,
 * sales-unit text and price. When discountPrice is above zero, the cell shows payPrice struck
 * through and the discount as the price in color_s_14. Otherwise the struck view is hidden and
 * payPrice is shown in color_s_05. onItemSelected records selection on the item view alone.
 */
package app.gift.wreath

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.avatar.AvatarLoader
import app.base.ItemViewHolder
import app.pay.NumberFormatUtil
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.middleware.view.StrikeTextView

class WreathGiftAdapter(context: Context) :
    BaseSingleSelectAdapter<WreathGift>(context, R.layout.business_item_gift_wreath) {
    /**
     * Position 0, the first wreath, starts as the selected one.
     */
    override fun initSelectedIndex(): Int {
        return 0
    }

    override fun bindItem(holder: ItemViewHolder, data: WreathGift, position: Int, payload: MutableList<Any>?) {
        holder.run {
            // A missing view in the layout returns from binding before anything is set.
            val wreathView = findView<SoulAvatarView>(R.id.wreath) ?: return
            val wreathNameTv = findView<TextView>(R.id.wreathName) ?: return
            val deadLineTv = findView<TextView>(R.id.deadline) ?: return
            val priceTv = findView<TextView>(R.id.price) ?: return
            val originPriceTv = findView<StrikeTextView>(R.id.tvOriginalPrice) ?: return
            AvatarLoader.setAvatarWithPendant(
                data.imageUrl,
                wreathView,
                ColorDrawable(ContextCompat.getColor(context, R.color.color_s_10))
            )
            wreathNameTv.text = data.itemName
            deadLineTv.text = data.mapSalesUnit()
            // A discountPrice of 0 or below means no discount, so only payPrice shows.
            if (data.discountPrice > 0) {
                originPriceTv.visibility = View.VISIBLE
                // The original price goes to the struck view while the discount takes the main
                // price slot.
                originPriceTv.text = NumberFormatUtil.formatCount(data.payPrice)
                // The numeric discount is converted with toString, so 12 goes to formatCount as
                // "12".
                priceTv.text = NumberFormatUtil.formatCount(data.discountPrice.toString())
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_s_14))
            } else {
                // Both branches reset visibility and color, since a reused holder would otherwise
                // keep the discount styling of its previous item.
                originPriceTv.visibility = View.GONE
                priceTv.text = NumberFormatUtil.formatCount(data.payPrice)
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_s_05))
            }
        }
    }

    /**
     * Only isSelected on the item view changes; no field of data is updated.
     */
    override fun onItemSelected(selected: Boolean, holder: ItemViewHolder, data: WreathGift, position: Int) {
        holder.itemView.let {
            it.isSelected = selected
        }
    }
}
