/*
 * Routes in-app purchases through two clients: GooglePlayClient, configured once in the init block
 * to confirm each purchase with PayRepository before consuming it, and one HuaweiPayClient held in
 * currentPay. Callers create or replace currentPay with initPay, startPay or initSubProdCheck,
 * then call payWithHuawei and forward Activity results through onPayActivityResult. The attached
 * listener sends the returned data and signature to PayRepository for verification. Successful
 * purchases end by loading the coin total and posting it in a CameraMessage, while failures
 * dismiss the shared LoadingDialog.
 */
package app.pay

import android.app.Activity
import android.content.Intent
import i.x.a.business.pay.PayRepository
import app.pay2.GooglePlayClient
import app.pay.huawei.HuaweiPayClient
import com.android.billingclient.api.Purchase
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.PayResult
import com.cynevel.android.middleware.exception.SoulException
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.pay.GooglePlayConfig
import com.cynevel.android.pay.OnPayListener
import com.cynevel.android.pay.hwpay.CoinConsumeProductInterface
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.cynevel.android.pay.hwpay.OnHUAWEIPayListener
import com.cynevel.android.pay.hwpay.onSubProdCheckResultInterface
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import app.camera.message.CameraMessage
import app.util.event.EventBusUtils
import app.net.util.ToastUtils

/**
 * 支付模块
 */
object PayManager {

    const val PREMIUM_SKU = "premium"
    /**
     * Shared by all Huawei calls below and replaced by each createPay; while it is null,
     * payWithHuawei, onPayActivityResult and the consume step do nothing because they use safe
     * calls.
     */
    private var currentPay: HuaweiPayClient? = null

    /**
     * Runs once, on first access to PayManager, so the Google Play configuration is registered
     * before any createClient call made through this object.
     */
    init {
        if ("google" != "huawei") {
            GooglePlayClient.init(object : GooglePlayConfig {
                // Case-insensitive substring match: "Yearly_PREMIUM" matches, "coins_100" does
                // not.
                override fun isPremiumSKU(sku: String) = sku.contains(PREMIUM_SKU, true)

                override fun onConsumeListener(purchase: Purchase): Observable<Purchase> {
                    // Emits the purchase and completes only when the server marks it valid; a
                    // missing profile id, an invalid result or a request error ends the stream
                    // with an error instead.
                    return Observable.create { emitter ->
                        val obfuscatedProfileId = purchase.accountIdentifiers?.obfuscatedProfileId
                        // Null or empty fails the stream at once, without sending a request.
                        if (obfuscatedProfileId.isNullOrEmpty()) {
                            emitter.onError(IllegalArgumentException("orderId is null or empty"))
                            return@create
                        }

                        PayRepository.confirmGooglePay2(
                                obfuscatedProfileId,
                                purchase.signature, purchase.originalJson,
                                object : IHttpCallback<PayResult> {
                                    override fun onNext(result: PayResult?) {
                                        if (result?.valid == true) {
                                            emitter.onNext(purchase)
                                            emitter.onComplete()
                                        } else {
                                            emitter.onError(IllegalArgumentException("pay result is invalid"))
                                        }
                                    }

                                    override fun onError(error: Int, msg: String?) {
                                        emitter.onError(SoulException(error, msg))
                                    }
                                })
                    }
                }
            })
        }
    }

    /**
     * Creates the Huawei client only on first use; later calls reuse currentPay and just
     * initialise its IAP client again.
     */
    fun startPay(activity: Activity) {
        if (currentPay == null) {
            initPay(activity)
        }
        currentPay?.initIapClient()
    }

    /**
     * Returns a new Google Play client on each call, reporting to the caller's listener.
     */
    fun createPayWithListener(activity: Activity, onPayListener: OnPayListener): GooglePlayClient {
        return GooglePlayClient.Companion.createClient(activity, onPayListener)
    }

    private fun createPay(activity: Activity): HuaweiPayClient? {
        currentPay = HuaweiPayClient(activity)
        return currentPay
    }

    /**
     * Like createPayWithListener, but PayListener dismisses the shared LoadingDialog and posts
     * CameraMessage events.
     */
    fun createLoadingPay(activity: Activity): GooglePlayClient {
        return GooglePlayClient.Companion.createClient(activity, PayListener(LoadingDialog.instance))
    }


    /**
     * When isSupplement is true the product is consumed even if the server result is not valid,
     * e.g. a supplement check returning valid=false still reaches consumeProduct.
     */
    fun verifyPurchase(data: String, dataSignature: String, isSupplement: Boolean = false) {
        PayRepository.confirmHuaweiPay2(dataSignature, data, object : IHttpCallback<PayResult> {
            override fun onError(error: Int, msg: String?) {
                LoadingDialog.instance.dismiss()
            }

            override fun onNext(result: PayResult?) {
                val message = "check result valid  $isSupplement" + "isSupplementProd $isSupplement"
                if (result?.valid == true || isSupplement) {
                    //   consume product
                    currentPay?.consumeProduct(data, consumeProduct(isSupplement))
                }
            }
        })
    }

    /**
     * On success, refreshes the coin total, dismisses the dialog and posts the total with code
     * 1001; on failure it only dismisses the dialog.
     */
    private fun consumeProduct(isSupplement: Boolean): CoinConsumeProductInterface {
        val callback: CoinConsumeProductInterface = object : CoinConsumeProductInterface {
            override fun onError(code: Int, errorMessage: String) {
                LoadingDialog.instance.dismiss()
            }

            override fun onSuccess() {


                PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {


                    override fun onNext(result: Int) {
                        post(result as Int)
                    }

                    fun post(code: Int) {
                        LoadingDialog.instance.dismiss()
                        EventBusUtils.post(CameraMessage(1001, code))
                        val message = "consume product succ  $isSupplement"
                    }
                })
            }
        }
        return callback
    }

    fun payWithHuawei(data: HuaweiPayParam?, priceType: Int) {
        this.currentPay?.startPurchase(data, priceType)
    }


    fun onPayActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentPay?.handleActivityResult(requestCode, resultCode, data)
    }


    /**
     * Replaces currentPay with a new client whose listener verifies and consumes purchases.
     */
    fun initPay(activity: Activity) {
        createPay(activity)!!
                .payListener = HuaweiPayListener()
    }

    /**
     * Nothing is consumed here; the listener gets onSuccess only for a valid result, and onError
     * with an empty message when the server sends none.
     */
    fun checkSubProd(data: String, dataSignature: String, listener: onSubProdCheckResultInterface) {
        PayRepository.confirmHuaweiPay2(dataSignature, data, object : IHttpCallback<PayResult> {
            override fun onError(error: Int, msg: String?) {
                listener.onError(error, msg ?: "")
            }

            override fun onNext(result: PayResult?) {
                if (result?.valid == true) {
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * Also replaces currentPay, so a later payWithHuawei reports to this subscription-check
     * listener instead of HuaweiPayListener.
     */
    fun initSubProdCheck(activity: Activity, listener: onSubProdCheckResultInterface) {
        createPay(activity)!!.payListener = HuaweiSubProdListener(listener)
    }


    class PayListener(private val dialog: LoadingDialog) : OnPayListener {


        override fun onError(code: Int, errorMessage: String) {
            dialog.dismiss()
            // code 1: the payment was cancelled
            if (code == 1) {
                ToastUtils.showToast(R.string.pay_pay_cancel)
                EventBusUtils.post(CameraMessage(1003))
            } else {
                EventBusUtils.post(CameraMessage(1002))
            }

        }

        /**
         * Dismisses first, then fetches the coin total asynchronously and posts it with code 1001.
         */
        override fun onSuccess() {
            dialog.dismiss()
            PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {

                override fun onNext(result: Int) {
                    post(result as Int)
                }

                fun post(code: Int) {
                    EventBusUtils.post(CameraMessage(1001, code))
                }
            })

        }


    }


    /**
     * Passes errors and user cancellation to the caller alike, and verifies successful purchases
     * through checkSubProd.
     */
    class HuaweiSubProdListener(private val listener: onSubProdCheckResultInterface) : OnHUAWEIPayListener {

        override fun onError(code: Int, errorMessage: String) {
            listener.onError(code, errorMessage)
        }

        override fun onUserCancel(code: Int, errorMessage: String) {
            listener.onError(code, errorMessage)
        }


        override fun onSuccess(data: String, dataSignature: String) {
            checkSubProd(data, dataSignature, listener)
        }

        override fun onSupplementCheckPayResult(data: String, dataSignature: String) {
        }
    }


    /**
     * Cancellation shows a toast and posts code 1003, other errors only dismiss the dialog, and
     * both success paths go through verifyPurchase, the supplement one with isSupplement set.
     */
    class HuaweiPayListener : OnHUAWEIPayListener {


        override fun onError(code: Int, errorMessage: String) {
            LoadingDialog.instance.dismiss()
        }

        override fun onUserCancel(code: Int, errorMessage: String) {
            LoadingDialog.instance.dismiss()
            ToastUtils.showToast(R.string.pay_pay_cancel)
            EventBusUtils.post(CameraMessage(1003))
        }


        override fun onSuccess(data: String, dataSignature: String) {
            verifyPurchase(data, dataSignature)
        }

        override fun onSupplementCheckPayResult(data: String, dataSignature: String) {
            verifyPurchase(data, dataSignature, true)
        }
    }
}
