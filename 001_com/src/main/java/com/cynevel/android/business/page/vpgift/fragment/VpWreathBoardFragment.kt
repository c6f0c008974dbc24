/*
 * Wreath counterpart of the gift board. It fills a four-column grid with WreathGift items built
 * from a commodity list and shows the selected wreath's description in giftDesc. A selection both
 * posts a GiftSelectedEvent and updates that text. When a coupon is picked, onCouponSelected
 * recomputes every item's discountPrice in place and redraws the grid.
 */
package com.cynevel.android.business.page.vpgift.fragment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import app.gift.event.GiftSelectedEvent
import app.gift.wreath.GridTopBottomSpacingDecoration
import app.util.ResourceUtils
import app.util.event.EventBusUtils
import app.log.Logger
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.gift.WreathGift
import com.cynevel.android.business.page.present.gift.fragment.IBoardController
import com.cynevel.android.business.page.vpgift.adapter.VpWreathAdapter
import i.x.a.business.pay.PayRepository
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.demand.business.Commodity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.business_fragment_wreath_board.*

class VpWreathBoardFragment : LazyFragment<IPresenter>(), IBoardController {
    companion object {
        const val spanCount = 4

        fun newInstance() = VpWreathBoardFragment()
    }

    // Null until initViewsAndEvents runs, so onCouponSelected, requestData and resetState do
    // nothing before then.
    private var wreathAdapter: VpWreathAdapter? = null

    override fun getRootLayoutRes() = R.layout.business_fragment_wreath_board

    // Applies the coupon's discount to every wreath price, or clears it when no coupon is chosen
    override fun onCouponSelected(coupon: Coupon?) {

        // If items is null nothing is recomputed, but the grid is still refreshed.
        wreathAdapter?.apply {
            items?.forEach {
                // Inside apply, discount is read from the coupon while it is the wreath. apply
                // returns the non-null coupon, so run executes only when coupon is null.
                coupon?.apply {
                    // payPrice is cut to whole units before multiplying. With a fractional
                    // discount, 12.5 becomes 12, and 12 × 0.8 = 9.6, which truncates to 9.
                    it.discountPrice = (it.payPrice.toFloat().toInt() * discount).toInt()
                } ?: run { it.discountPrice = 0 }
            }
            // The whole grid is redrawn because any number of items may have changed price.
            notifyDataSetChanged()
        }
    }

    override fun initData() {

    }

    override fun createPresenter(): IPresenter? = null

    @SuppressLint("WrongConstant")
    override fun initViewsAndEvents() {

        giftDesc.isSelected = true

        context?.apply {
            rvWreath.layoutManager = GridLayoutManager(this, spanCount)
            wreathAdapter = VpWreathAdapter(this)
            wreathAdapter?.setOnItemSelectChangedListener { selectItem, _ ->
                Logger.d("VP WreathBoardFragment: $selectItem")
                EventBusUtils.post(GiftSelectedEvent(selectItem))

                // The fallback string is shown when selectItem is null or has no giftDesc.
                giftDesc.text = selectItem?.giftDesc ?: ResourceUtils.getString(
                    R.string.pay_nothing
                )
            }
            rvWreath.adapter = wreathAdapter
            rvWreath.addItemDecoration(GridTopBottomSpacingDecoration(spanCount))
        }
    }

    @SuppressLint("WrongConstant")
    override fun requestData() {
        // Only onNext is handled, so on failure the previous items stay.
        PayRepository.loadCommodityList(800,
            "",
            object : SimpleHttpCallback<List<Commodity>>() {
                override fun onNext(t: List<Commodity>) {
                    wreathAdapter?.apply {
                        // A coupon chosen earlier is not reapplied to these new items. Prices
                        // change only on the next onCouponSelected call.
                        items = t.map { WreathGift(it) }
                    }
                }
            })
    }

    override fun resetState() {
        wreathAdapter?.resetSelectedState()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
