/*
 * Rebuilds a GridLayout with one freshly inflated product view per Commodity. Each view shows the
 * unit count, the currency and pay price, and an optional remark. populate clears the grid, then
 * binds each commodity and adds it with an equal-weight column, a fixed height and margins. Taps
 * are reported through itemClickListener.
 */
package app.ui.shop.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.cynevel.android.business.R
import com.cynevel.android.middleware.demand.business.Commodity
import io.reactivex.functions.Consumer
import app.util.DensityUtils
import app.rx.consumer.RxUtils

/**
 * Fills a GridLayout with one item view per commodity.
 */
class ProductGrid(private val context: Context) {
    /**
     * Read at click time rather than bind time, so a listener set after populate still receives
     * taps; while null, taps are ignored.
     */
    var itemClickListener: ((View, Commodity, Int) -> Unit)? = null

    private fun bindView(itemView: View, data: Commodity, position: Int) {
        itemView.apply {
            val countView = this.findViewById<TextView>(R.id.tvCount)!!
            val priceView = this.findViewById<TextView>(R.id.tvPrice)!!
            val discountView = this.findViewById<TextView>(R.id.tvDiscount)!!

            countView.text = data.salesUnitValue.toString()
            val currencyCode = data.currencyUi ?: ""
            val price = data.itemPriceModel?.payPrice ?: ""

            // Missing parts become empty strings: currencyUi "$" with payPrice "6" shows "$6", and
            // a null price shows only "$".
            priceView.text = String.format("%1\$s%2\$s", currencyCode, price)
            // Assigning the flags replaces every other paint flag, such as a strike-through set by
            // the layout, keeping only anti-aliasing.
            priceView.paint.flags = Paint.ANTI_ALIAS_FLAG
            discountView.visibility =
                    if (data.remark.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            discountView.text = data.remark
            RxUtils.bindClick(Consumer {
                itemClickListener?.invoke(itemView, data, position)
            }, itemView)
        }
    }

    private fun createItemView(parent: GridLayout): View =
            LayoutInflater.from(context)
                    .inflate(R.layout.business_layout_product_item, parent, false)

    fun populate(parent: GridLayout?, mData: List<Commodity>?) {
        // A null list still clears the grid first, so no stale items remain.
        parent ?: return
        parent.removeAllViews()
        mData ?: return
        mData.forEachIndexed { index, commodity ->
            val itemView = createItemView(parent)
            bindView(itemView, commodity, index)
            val params = GridLayout.LayoutParams()
            // A start index of UNDEFINED with weight 1 lets GridLayout place the items in sequence
            // and share the column width equally.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1F)
            params.height = ITEM_HEIGHT
            params.setMargins(ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN, ITEM_MARGIN)
            parent.addView(itemView, params)
        }

    }

    companion object {
        val ITEM_HEIGHT = DensityUtils.dp(84F)
        val ITEM_MARGIN = DensityUtils.dp(6F)
    }
}
