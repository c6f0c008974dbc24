/*
 * Handles account and payment requests from a web page: balance lookup, purchases through either
 * the Huawei payment path or the other pay client, the pay dialog, and avatar upload. Construction
 * calls initPayClient, which takes the Huawei path when its services are available and otherwise
 * creates payClient; each path registers a listener. A pay request stores the page callback under
 * PAY_ACTION, and the listener later removes it and answers with code 0 or -1. When a listener
 * error arrives with no callback waiting, it is kept in pendingError, and later pay and huaweiPay
 * calls are refused with it while it is set.
 */
package com.cynevel.android.h5.module.handler

import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.h5.R
import com.cynevel.android.h5.module.handler.action.ActivityAction
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.cynevel.android.h5.utils.ResponseFactory
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.upload.UploadManager
import com.cynevel.android.middleware.utils.AvatarUtil
import com.cynevel.android.middleware.utils.HmsUtils
import com.cynevel.android.pay.OnPayListener
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.cynevel.android.pay.hwpay.OnSubProdCheckResultInterface
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import pay.GooglePlayConfigHolder
import business.BusinessServiceHolder
import balance.BalanceApi
import bridge.JsResult
import track.Analytics
import app.camera.message.CameraMessage
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.util.event.EventBusUtils
import event.EventCenter
import app.util.ResourceUtils
import bus.EventBus2
import java.util.HashMap

class UserHandler(action: IJsBridgeAction) : BaseHandler(action) {
    /**
     * Set only on the non-Huawei path; it stays null when the user is not logged in or when Huawei
     * services are available.
     */
    private var payClient: GooglePlayConfigHolder? = null
    /**
     * Code and message of a listener error that arrived with no request waiting; while it is
     * non-null, pay and huaweiPay answer with it instead of paying.
     */
    private var pendingError: Pair<Int, String>? = null
    /**
     * Callbacks waiting for an asynchronous result, keyed by action name; a second request with
     * the same key replaces the first.
     */
    private val callbacks: HashMap<String, IDispatchCallBack> = HashMap()

    init {
        // Runs at construction, so a pay listener exists only if the user is already logged in;
        // initPayClient is public and can be called again later.
        initPayClient()
    }

    fun queryBalance(function: IDispatchCallBack) {
        BalanceApi.getBalance(BalanceCallback(function))
    }

    fun huaweiPay(prodId: String, payload: String, callback: IDispatchCallBack) {
        // Reports failure with code -1, the message, and the error code as a string, and also
        // shows the message as a toast.
        fun invokeError(code: Int, errorMessage: String) {
            callback.onCallBack(JsResult(-1, errorMessage, code.toString()))
            ToastUtils.showToast(activity(), errorMessage)
        }

        if (pendingError == null) {
            // Only product ids containing "premium" in any case are sent: "Premium_month" passes,
            // while "coins_100" gets error 404.
            if (prodId.contains("premium", ignoreCase = true)) {
                showLoading()
                callbacks[PAY_ACTION] = callback
                // Loading is shown and the callback stored before the request, because the
                // listener registered in initPayClient hides loading and takes the callback when
                // the result arrives.
                BusinessServiceHolder.get()?.hwPayMoney(HuaweiPayParam(payload, prodId), 2)
            } else {
                invokeError(404, ResourceUtils.getString(R.string.huawei_purchase_error_msg))
            }
        } else {
            // A stored listener error blocks this request before any product check is made.
            invokeError(pendingError!!.first, pendingError!!.second)
        }
    }

    fun initPayClient() {
        // When logged out, it returns before any listener is registered, leaving both payment
        // paths unset.
        if (!UserManager.isLoggedIn()) {
            return
        }
        SOLogUtil.i("create pay client")
        if (HmsUtils.isHuaweiServiceAvailable()) {
            BusinessServiceHolder.get()?.initHwSubPayClient(activity(), object : OnSubProdCheckResultInterface {
                override fun onError(i: Int, errorMessage: String) {
                    hideLoading()
                    // Removing the callback means each request is answered at most once.
                    val callback = takeCallback(this@UserHandler, PAY_ACTION)
                    // Without a waiting callback the error is kept for the next pay request
                    var error: Pair<Int, String>? = null
                    if (callback == null) {
                        error = i to errorMessage
                    } else {
                        callback.onCallBack(JsResult(-1, errorMessage, i.toString()))
                        ToastUtils.showText(errorMessage)
                    }
                    setPendingError(this@UserHandler, error)
                }

                override fun onSuccess() {
                    hideLoading()
                    // On success, any waiting request gets code 0; then user info is refreshed and
                    // the success is broadcast on both the event bus and the event center.
                    val camera: IDispatchCallBack? = takeCallback(this@UserHandler, PAY_ACTION)
                    camera?.onCallBack(JsResult(0, "", ""))
                    UserManager.refreshUserInfo()
                    EventBusUtils.post(CameraMessage(1007))
                    EventCenter.send("soul.event.business.pay_vip_success")
                }
            })
        } else {
            // This path stores its client in payClient, which pay() uses. Its listener mirrors the
            // Huawei one, except that success also notifies AttributionHelper.
            payClient = BusinessServiceHolder.get()?.createPayClient(activity(), object : OnPayListener {
                override fun onError(i: Int, errorMessage: String) {
                    hideLoading()
                    val callback = takeCallback(this@UserHandler, PAY_ACTION)
                    // Without a waiting callback the error is kept for the next pay request
                    var error: Pair<Int, String>? = null
                    if (callback == null) {
                        error = i to errorMessage
                    } else {
                        callback.onCallBack(JsResult(-1, errorMessage, i.toString()))
                        ToastUtils.showText(errorMessage)
                    }
                    setPendingError(this@UserHandler, error)
                }

                override fun onSuccess() {
                    hideLoading()
                    val camera: IDispatchCallBack? = takeCallback(this@UserHandler, PAY_ACTION)
                    camera?.onCallBack(JsResult(0, "", ""))
                    UserManager.refreshUserInfo()
                    EventBusUtils.post(CameraMessage(1007))
                    AttributionHelper.onPaySuccess()
                    EventCenter.send("soul.event.business.pay_vip_success")
                }
            })
        }
    }

    fun pay(sku: String, orderId: String, callback: IDispatchCallBack) {
        // Same gate as huaweiPay: a stored error is reported with code -1 and an error toast
        // instead of starting a purchase.
        if (pendingError == null) {
            showLoading()
            callbacks[PAY_ACTION] = callback
            payClient?.pay(sku, orderId, UserManager.userId())
        } else {
            val error = requireNotNull(pendingError)
            callback.onCallBack(JsResult(-1, error.second, error.first.toString()))
            ToastUtils.showText(error.second)
        }
    }

    fun promptPayDialog(function: IDispatchCallBack) {
        // Only an ActivityAction can show the pay dialog; for any other action, the callback is
        // never called.
        if (action() is ActivityAction) {
            (action() as? ActivityAction)?.showPayDialog(function)
        }
    }

    fun uploadAvatar(base64: String, data: String, type: Int) {
        showLoading()
        // Loading stays visible until AvatarUploadCallback hides it, on either success or failure.
        AvatarUtil.downloadAvatar(activity(), data, base64, type, AvatarUploadCallback(type, this))
    }

    class BalanceCallback(private val callback: IDispatchCallBack) : SimpleHttpCallback<Int>() {
        override fun onNext(balance: Int?) {
            // A null balance is reported as "0".
            callback.onCallBack(JsResult(0, "get success~", (balance ?: 0).toString()))
        }

        override fun onError(i: Int, s: String?) {
            // The base class's error handling runs before the page is sent a failure response.
            super.onError(i, s)
            callback.onCallBack(ResponseFactory.failure("get failed~"))
        }
    }

    class AvatarUploadCallback(private val type: Int, private val handler: UserHandler) : UploadManager.OnUploadCallback {
        override fun onUploadSuccess() {
            // Type 1 also records an analytics event; for every type, a successful upload hides
            // loading and closes the activity.
            if (type == 1) {
                Analytics.trackEvent("HomePage_AvatarResult")
            }
            handler.hideLoading()
            handler.activity().finish()
        }

        override fun onUploadFailed() {
            handler.hideLoading()
        }
    }

    companion object {
        const val PAY_ACTION = "action_user_pay"

        /**
         * Removes and returns the callback so it cannot be answered twice; returns null when
         * nothing is waiting.
         */
        private fun takeCallback(handler: UserHandler, bridgeName: String?): IDispatchCallBack? {
            return handler.callbacks.remove(bridgeName)
        }

        /**
         * Passing null clears the stored error.
         */
        private fun setPendingError(handler: UserHandler, data: Pair<Int, String>?) {
            handler.pendingError = data
        }
    }
}
