/*
 * Shows a coin top-up dialog. onCreate sets the layout, fetches the balance and binds the package
 * list. It then creates a pay client and loads the packages. A package click selects it, creates
 * an order through CoinApi on the Huawei or Google channel and hands the returned store identity
 * and order number to the pay client. A bus event with code 1001 closes the dialog while it is
 * attached.
 */
package com.cynevel.android.business.page.coin

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynevel.android.business.R
import com.cynevel.android.entity.business.CashProductInfo
import com.cynevel.android.entity.business.Commodity
import com.cynevel.android.middleware.api.ApiSubscriber
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.ifAvailable
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.middleware.utils.HmsUtils
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.pay.IPayClient
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.BusEvent
import app.util.ResourceUtils
import bus.EventBus2
import coin.CoinApi
import com.cynevel.android.middleware.base.BaseDialog
import payment.PayManager
import ui.CoinPackageAdapter

class SoulCoinPayDialog(val activity: Activity) : BaseDialog(activity) {
    /**
     * Set in initPayClient during onCreate; until then it is null, and the pay call is skipped.
     */
    private var payClient: IPayClient? = null

    /**
     * Read once per dialog; it picks both the pay client and the channel string sent with
     * createOrder.
     */
    private val isHuaweiDevice = HmsUtils.isHuawei()

    private val commodityAdapter = CoinPackageAdapter()

    companion object {
        @JvmStatic
        fun show(activity: Activity?) {
            activity.ifAvailable {
                SoulCoinPayDialog(it).show()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with unregister in onDetachedFromWindow, so events reach the
        // dialog only while its window is attached.
        EventBusUtils.registerSafely(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregisterSafely(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: CameraMessage) {
        // Only code 1001 closes the dialog; other codes are ignored. MAIN delivery keeps dismiss
        // on the UI thread.
        if (event.code == 1001) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and initEvents look up views by id.
        setContentView(R.layout.business_dialog_soul_coin_pay)
        initViews()
        initEvents()
    }

    private fun initViews() {
        CoinApi.getCoinBalance(object : SimpleHttpCallback<Int>() {
            override fun onNext(t: Int?) {
                // A null balance is shown as the text "null" because of Kotlin's nullable
                // toString.
                findViewById<TextView>(R.id.tv_coin_balance)?.text = t.toString()
            }
        })
        findViewById<RecyclerView>(R.id.rv_coin_packages)?.adapter = commodityAdapter
    }

    private fun initEvents() {
        findViewById<View>(R.id.iv_coin_close)?.setThrottledClickListener {
            dismiss()
        }
        commodityAdapter.d2 { adapter, view, position -> onPackageClick(adapter, view, position) }
        // The client is built before packages load, so it already exists when a loaded package can
        // be clicked.
        initPayClient()
        loadCommodities()
    }

    private fun initPayClient() {
        payClient = if (isHuaweiDevice) {
            PayManager.initHuaweiPay(activity)
            HuaweiPayClient()
        } else {
            PayManager.createPayClient(activity)
        }
    }

    private fun loadCommodities() {
        CoinApi.getCommodities(500, object : ApiSubscriber<List<Commodity>>() {
            override fun onNext(commodities: List<Commodity>?) {
                // A response that arrives after the dialog closes is dropped.
                if (isShowing) {
                    commodityAdapter.U1(commodities)
                }
            }
        })
    }

    private fun onPackageClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null result for this position ignores the click and leaves the selection unchanged.
        val commodity = commodityAdapter.L0(position) ?: return
        commodityAdapter.setSelectedPosition(position)
        startPurchase(commodity.itemIdentity)
    }

    private fun startPurchase(itemIdentity: String?) {
        // Returning before the loading indicator appears means none is left open.
        if (itemIdentity.isNullOrEmpty()) {
            return
        }
        LoadingDialog.getInstance().showLoading(ResourceUtils.getString(R.string.pay_pay_in_progress))
        CoinApi.createOrder(
            itemIdentity,
            if (isHuaweiDevice) "Huawei" else "Google",
            object : ApiSubscriber<CashProductInfo>() {
                override fun onNext(info: CashProductInfo?) {
                    val storeIdentity = info?.storeIdentity
                    val orderNo = info?.orderNo
                    // Both values are required; storeIdentity is passed as the sku and orderNo as
                    // the orderId.
                    if (!storeIdentity.isNullOrEmpty() && !orderNo.isNullOrEmpty()) {
                        payClient?.pay(storeIdentity, orderNo, UserManager.getUserId())
                    }
                }

                override fun onError(code: Int, errorJSONStr: String?) {
                    // The base handling runs first, then the loading indicator is closed.
                    super.onError(code, errorJSONStr)
                    LoadingDialog.getInstance().dismissLoading()
                }
            },
        )
    }
}
