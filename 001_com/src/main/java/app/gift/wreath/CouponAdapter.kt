/*
 * Binds coupon rows in a single-select list and switches their look when the selection changes.
 * onBindItem fills the image, the remaining count and the received-to-expiry date range from a
 * Coupon. onSelectChanged shows the select flag and hides the divider line for the chosen row,
 * does the reverse for every other row, and also sets the row view's selected state.
 */
package app.gift.wreath

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.ItemViewHolder
import cn.talvafen.lib.basic.utils.DateUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.middleware.base.BaseSingleSelectAdapter
import app.glide.ext.Glide2

class CouponAdapter(context: Context) : BaseSingleSelectAdapter<Coupon>(context, R.layout.business_item_coupon) {

    /**
     * If any of the three views is missing, the bind stops before anything is set, so the row
     * keeps whatever an earlier bind left in it.
     */
    override fun onBindItem(holder: ItemViewHolder, data: Coupon, position: Int, payload: List<Any>?) {
        with(holder) {
            val couponImage = findImageView(R.id.couponImage) ?: return
            val deadline = findView<TextView>(R.id.deadline) ?: return
            val count = findView<TextView>(R.id.count) ?: return
            Glide2.with(context).load(data.imageUrl).Z0(couponImage)
            count.text = context.getString(R.string.pay_coupon_remain_count, data.itemCount)
            deadline.text = context.getString(R.string.pay_deadline, DateUtils.formatSlashDay(data.receivedTime), DateUtils.formatSlashDay(data.expiredTime))
        }
    }

    override fun onSelectChanged(isSelected: Boolean, holder: ItemViewHolder, data: Coupon, position: Int) {
        val selectFlag = holder.findImageView(R.id.selectFlag) ?: return
        val couponLine = holder.findView<View>(R.id.couponLine) ?: return
        selectFlag.visibility = if (isSelected) View.VISIBLE else View.GONE
        couponLine.visibility = if (isSelected) View.GONE else View.VISIBLE
        holder.itemView.isSelected = isSelected
    }

    override fun isCanItemReset(): Boolean = true
}
