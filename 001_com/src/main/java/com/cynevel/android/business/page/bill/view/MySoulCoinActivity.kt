/*
 * Shows the user's coin total, with buttons for topping up, opening an H5 help page and opening
 * the bill list. init sets the layout, asks PayRepository for the total and writes it into
 * tv_soul_total, while bindEvent wires the four clicks. One pay dialog is created on the first
 * top-up tap and reused after that. When an EventBus CameraMessage with action 1001 arrives, its
 * payload replaces the shown total and that dialog is dismissed.
 */
package com.cynevel.android.business.page.bill.view

import android.os.Bundle
import android.text.Html
import android.view.View
import app.camera.message.CameraMessage
import app.annotation2.Register
import app.annotation2.Shared
import app.mvp.BasePresenter
import cn.talvafen.android.lib.common.view.SuperButton
import cn.talvafen.lib.basic.utils.ActivityUtils
import i.x.a.business.pay.PayRepository
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import com.cynevel.android.business.R
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import com.cynevel.android.middleware.base.BaseActivity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe

@Register
@Shared(isSame = true)
class MySoulCoinActivity : BaseActivity<BasePresenter<*, *>>() {
    private var dialog: SoulCoinPayDialog? = null

    /**
     * Returns null, so no presenter backs this screen; data comes straight from PayRepository and
     * the event bus.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    companion object {
        fun launch(coinCount: Int) {
            ActivityUtils.startActivityWithBuilder(MySoulCoinActivity::class.java) { intent ->
                intent.putExtra("coinCount", coinCount)
            }
        }
    }

    protected override fun bindEvent() {
        bindClick(R.id.iv_back, Consumer<Any> { v -> finish() })
        bindClick(R.id.tv_top_up, Consumer<Any> {
           //  充值
            if (dialog == null) {
                // Kept in the field so handlePayEvent can dismiss this same instance once payment
                // completes.
                dialog = SoulCoinPayDialog(this, 0)
            }
            dialog!!.show()
        })
        bindClick(R.id.tv_qa, Consumer<Any> {
            // The H5 service may be absent, in which case the tap does nothing.
            if (H5ServiceProvider.getH5Service() != null) {
                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.agreementUrl)
            }
        })
        bindClick(R.id.tv_soul_coin_bill, Consumer<Any> {
            PayBillActivity.launch()
        })
    }


    protected override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.business_act_soul_coin)
        PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {

            override fun onNext(integer: Int?) {
                // A null total from the callback is shown as "0".
                viewFinder.setText(R.id.tv_soul_total, (integer?.toString()) ?: "0")
            }
        })
        (findViewById<View>(R.id.tv_top_up) as SuperButton).setText(Html.fromHtml(getString(R.string.pay_top_up)))
    }

    @Subscribe
    fun handlePayEvent(event: CameraMessage) {
        when (event.action) {
            // top-up finished: the payload carries the new coin total
            1001 -> {
                val total = event.payload
                if (total != null) {
                    // The payload must be an Int; the cast throws for any other type.
                    viewFinder.setText(R.id.tv_soul_total, (total as Int).toString())
                    if (dialog != null) dialog!!.dismiss()
                }
            }
        }
    }
}
