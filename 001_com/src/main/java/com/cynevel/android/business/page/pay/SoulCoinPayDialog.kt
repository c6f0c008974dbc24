/*
 * Shows a grid of coin products and starts a purchase when one is tapped, taking a Huawei or a
 * Google Play path chosen by the build flavor. setUiBeforeShow wires the close and cancel
 * controls, builds a ProductGrid, sets its click listener, then requests the product list, whose
 * callback fills the glCoins grid. A tap shows the shared LoadingDialog and asks PayRepository for
 * an order, then hands the result to PayManager or the Google Play client. Errors go to the base
 * onError and hide the loading dialog.
 */
package com.cynevel.android.business.page.pay

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import app.pay.PayManager
import i.x.a.business.pay.PayRepository
import app.ui.shop.adapter.ProductGrid
import app.api.ErrorToastCallback
import app.ui.dialog.checkbox.base.BaseDialog2
import app.avatar.DataCenter
import com.cynevel.android.business.BuildConfig
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.PayParam
import com.cynevel.android.business.bean.PaymentMode
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import app.util.ResourceUtils
import app.util.event.EventBusUtils

class SoulCoinPayDialog @JvmOverloads constructor(activity: Activity?, private val balanceCoin: Int = 0) : BaseDialog2(activity) {

    override fun onCreateView(parent: ViewGroup): View {
        // With attachToRoot false, parent only supplies layout params, and the returned view is
        // not added to it here.
        return LayoutInflater.from(context).inflate(R.layout.business_dialog_soul_coin_pay, parent, false);
    }

    override fun setUiBeforeShow() {
        // The close mark at the title closes the dialog, as cancel does, in either flavor.
        findViewById<ImageView>(R.id.iv_coin_close).setOnClickListener {
            dismiss()
        }

        // The flavor is matched as an exact string, so every flavor other than "huawei" takes the
        // Google Play branch.
        if (BuildConfig.FLAVOR == "huawei") {
            // The cast throws unless the dialog was built with an Activity.
            PayManager.initPay(mContext as Activity)
            setBackgroundAlpha(1.0f)

            findViewById<FontTextView>(R.id.tvCancel).setOnClickListener {
                dismiss()
            }

            // 创建金币面板
            val productGrid = ProductGrid(context)

            // 金币的点击事件
            productGrid.itemClickListener = { view, commodity, position ->
                val productId = commodity.itemIdentity
                if (null != productId) {
                    // LoadingDialog is a shared instance, and in this branch the code hides it
                    // only in onError.
                    LoadingDialog.getInstance().showWithMessage(ResourceUtils.getString(R.string.pay_pay_in_progress))
                    // The product id string is sent as is, with the "Huawei" label. onNext passes
                    // data to payWithHuawei even when it is null.
                    PayRepository.loadHuaweiOrderNum(productId, "Huawei", object : ErrorToastCallback<HuaweiPayParam>() {
                        override fun onNext(data: HuaweiPayParam?) {
                            PayManager.payWithHuawei(data, 0)
                        }

                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            LoadingDialog.getInstance().dismiss()
                        }
                    })
                }
            }

            // The click listener is assigned before the list is requested, so it is already set
            // whenever the callback runs populate.
            PayRepository.loadHuaweiProductList(500, object : ErrorToastCallback<List<Commodity>>() {
                override fun onNext(data: List<Commodity>?) {
                    productGrid.populate(findViewById<GridLayout>(R.id.glCoins), data)
                }
            })
        } else {
            // The client is created once per setUiBeforeShow and captured by the click lambda
            // below, so every tap reuses it.
            val googlePlayClient = PayManager.createLoadingPay(mContext as Activity)
            setBackgroundAlpha(1.0f)

            findViewById<FontTextView>(R.id.tvCancel).setOnClickListener {
                dismiss()
            }

            // 创建金币面板
            val productGrid = ProductGrid(context)

            // 金币的点击事件
            productGrid.itemClickListener = { view, commodity, position ->
                val productId = commodity.itemIdentity
                if (null != productId) {
                    // The Google order call needs a numeric id. "12" becomes 12, but "abc" gives
                    // null, so that tap does nothing and shows no loading dialog.
                    val commodityId = productId.toIntOrNull()
                    if (commodityId != null) {
                        LoadingDialog.getInstance().showWithMessage(ResourceUtils.getString(R.string.pay_pay_in_progress))
                        PayRepository.loadOrderNo(commodityId, PaymentMode.GOOGLE_PAY, object : ErrorToastCallback<PayParam>() {
                            override fun onNext(data: PayParam?) {
                                if (null != data) {
                                    EventBusUtils.post(1004)
                                    // The order's identity and order number are passed together
                                    // with the current user id from DataCenter.
                                    googlePlayClient.handlePayResult(data.identity, data.orderNo, DataCenter.getUserId())
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                super.onError(code, msg)
                                LoadingDialog.getInstance().dismiss()
                            }
                        })
                    }
                }
            }

            PayRepository.loadGoogleProductList(500, object : ErrorToastCallback<List<Commodity>>() {
                override fun onNext(data: List<Commodity>?) {
                    // Whatever list arrives, including null, is passed straight to populate for
                    // the glCoins grid.
                    productGrid.populate(findViewById<GridLayout>(R.id.glCoins), data)
                }
            })
        }
    }

    override fun show() {
        super.show();
        // The window can be null, so the entry animation is set only after super.show and only
        // when a window exists.
        val window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.myDialogAnimIn); // 添加动画
        }
    }
}
