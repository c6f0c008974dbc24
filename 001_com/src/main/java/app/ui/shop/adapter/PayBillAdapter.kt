/*
 * Binds SoulBill records to list rows through a lightadapter ViewHolderProvider.
 * onCreateViewHolder inflates the bill row, and PayBillViewHolder looks up its three text views
 * once. onBindViewHolder then fills in the amount, the consumer type and the formatted creation
 * time. It picks the amount's color from the amount's sign.
 */
package app.ui.shop.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.lib.basic.utils.DateUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.SoulBill
import com.cynevel.android.middleware.view.FontTextView
import com.lufficc.lightadapter.ViewHolderProvider
import skin.support.content.res.SkinCompatResources

/**
 * Binds bill records; deductions (starting with "-") use a different text color.
 */
class PayBillAdapter : ViewHolderProvider<SoulBill, PayBillAdapter.PayBillViewHolder>() {
    override fun onBindViewHolder(context: Context,
                   payBill: SoulBill,
                   holder: PayBillViewHolder,
                   position: Int) {
        holder.countView.text = payBill.deductionCount
        // deductionCount is a display string, so the sign is read from its first character: "-20"
        // takes the skin color, while "20" or "+20" take the fixed color in the else branch.
        if (payBill.deductionCount.startsWith("-")) {
            // SkinCompatResources resolves the color through the current skin, so deductions
            // follow skin changes, unlike the hard-coded color below.
            holder.countView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_02))
        } else {
            holder.countView.setTextColor(Color.parseColor("#FF9A21"))
        }
        holder.typeView.text = payBill.consumerType
        holder.timeView.text = DateUtils.formatSecond(payBill.createTime)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                   viewGroup: ViewGroup): PayBillViewHolder {
        val itemView = inflater.inflate(R.layout.business_item_pay_bill, viewGroup, false)
        return PayBillViewHolder(itemView)
    }


    class PayBillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! asserts that the row layout contains each id; a missing one throws when the
         * holder is created, not later during binding.
         */
        val typeView: TextView = itemView.findViewById<TextView>(R.id.tvOperateType)!!
        val countView: FontTextView = itemView.findViewById<FontTextView>(R.id.tvOperateCount)!!
        val timeView: TextView = itemView.findViewById<TextView>(R.id.tvOperateTime)!!
    }
}
