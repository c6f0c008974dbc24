package com.cynevel.android.business.page.exposure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.camera.message.CameraMessage
import app.camera.sheet.BaseBottomSheetDialog
import app.net.util.ToastUtils
import app.service.business.BusinessServiceProvider
import app.service.planet.PlanetServiceProvider
import app.util.event.EventBusUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.databinding.BusinessDialogPlanetExposurePayBinding
import com.cynevel.android.middleware.demand.business.CommoditySingleInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import i.x.a.business.pay.PayRepository

/**
 * Buys a planet boost (exposure) with coins: shows the boost's price from its commodity, and on a
 * tap of the pay row spends the coins when the balance covers the price, else opens the top-up.
 * A boost bought posts CameraMessage(1006), on which the planet page refreshes.
 */
class PlanetExposurePayDialog : BaseBottomSheetDialog() {
    private lateinit var binding: BusinessDialogPlanetExposurePayBinding

    /** -1 until the price has loaded; taps on the pay row wait for it. */
    private var payPrice = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BusinessDialogPlanetExposurePayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        payPrice = -1
        binding.ivPayCancel.setOnClickListener { dismiss() }
        binding.tvIntroduce.setText(R.string.pay_exposure_introduce)
        // The boost on sale is the one the planet part was told of by the server.
        val itemIdentity = PlanetServiceProvider.getPlanetService()?.planetExposureConfig?.itemIdentity
        if (itemIdentity.isNullOrEmpty()) {
            return
        }
        PayRepository.loadCommoditySingle(itemIdentity, object : SimpleHttpCallback<CommoditySingleInfo>() {
            override fun onNext(t: CommoditySingleInfo) {
                if (isAdded) {
                    binding.tvPayPresent.text = t.itemPriceModel.payPrice.toInt().toString()
                    binding.tvPayOriginal.text = t.itemPriceModel.originPrice
                    payPrice = t.itemPriceModel.payPrice.toInt()
                }
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils.showToast(R.string.common_net_error_tips)
            }
        })
        binding.llPayAmount.setOnClickListener {
            if (payPrice >= 0) {
                pay(itemIdentity)
            }
        }
    }

    private fun pay(itemIdentity: String) {
        PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {
            override fun onNext(t: Int?) {
                val activity = activity ?: return
                if ((t ?: 0) < payPrice) {
                    BusinessServiceProvider.getBusinessService()?.recharge(activity, 0)
                    return
                }
                PayRepository.purchaseCoinCommodity2(itemIdentity, object : SimpleHttpCallback<Void>() {
                    override fun onNext(t: Void?) {
                        EventBusUtils.post(CameraMessage(1006))
                        dismiss()
                    }

                    override fun onError(code: Int, msg: String?) {
                        ToastUtils.showText(msg ?: getString(R.string.pay_common_error))
                    }
                })
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils.showToast(R.string.common_net_error_tips)
            }
        })
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            PlanetExposurePayDialog().show(fragmentManager, "PlanetExposurePayDialog")
        }
    }
}
