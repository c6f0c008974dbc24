/*
 * Runs in-app payments, coin balance queries, pay dialogs and avatar uploads for the H5 JS bridge.
 * The init block creates a pay client whose listener completes the JS callback stored under one
 * fixed key. At most one payment therefore waits for a result, and a new payment replaces the
 * earlier callback. A client error that arrives while no callback is waiting is kept in
 * pendingError. While it is set, both pay methods reply with that error at once instead of
 * starting a payment.
 */
package app.jsbridge.handler

import com.cynevel.android.h5.module.handler.action.ActivityAction
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.cynevel.android.middleware.upload.UploadManager
import com.cynevel.android.pay.OnPayListener
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.cynevel.android.pay.hwpay.onSubProdCheckResultInterface
import com.talnodor.jsbridge.IDispatchCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.analytics.EventTracker
import app.common.AvatarUploader
import app.net.util.ToastUtils
import app.avatar.DataCenter
import app.h5.coin.CoinRepository
import app.jsbridge.BridgeHandlers
import app.log.Logger
import app.pay2.GooglePlayClient
import app.service.business.BusinessServiceProvider
import app.util.event.EventBusUtils
import app.camera.message.CameraMessage
import jsbridge.handler.BridgeResponse

class PayActionHandler(action: IJsBridgeAction) :
  BaseJsBridgeHandler(action) {
  /**
   * Pending JS callbacks keyed by action name; removeCallback takes a callback out, so each one is
   * answered at most once.
   */
  private val callbacks =
    HashMap<String, IDispatchCallBack?>()
   private var payClient: GooglePlayClient? = null
  /**
   * Client error code and message, saved when no callback was waiting to receive them.
   */
  private var pendingError: Pair<Int, String>? = null

  init {
    Logger.log("create pay client")
    // Build flavor check; this build is the google flavor
    if ("google" == "huawei") {
      BusinessServiceProvider.getBusinessService()?.initHwPayClient(activity,object : onSubProdCheckResultInterface {
        override fun onError(code: Int, message: String) {
          hideLoading()
          val function = removeCallback(ACTION_USER_PAY)
          function?.onCallBack(BridgeResponse(-1, message, code.toString()))
            ?: run {
              pendingError = code to message
            }
          if (function != null) {
            ToastUtils.showToast(activity, message)
            pendingError = null
          }
        }

        override fun onSuccess() {
          hideLoading()
          val function = removeCallback(ACTION_USER_PAY)
          if (function != null) {
            function.onCallBack(BridgeResponse(0, "", ""))
          }
          EventBusUtils.post(CameraMessage(1007))
        }
      })

    } else {
      payClient = BusinessServiceProvider.getBusinessService()?.createPayClient(activity,object : OnPayListener {
        override fun onError(code: Int, message: String) {
          hideLoading()
          val function = removeCallback(ACTION_USER_PAY)
          if (function == null) {
            pendingError = code to message
          } else {
            // Errors reply with code -1, the message, and the client error code as a string, then
            // show the message as a toast. The stored error is cleared because this one was
            // delivered.
            function.onCallBack(BridgeResponse(-1, message, code.toString()))
            ToastUtils.showToast(activity, message)
            pendingError = null
          }
        }
        override fun onSuccess() {
          hideLoading()
          val function = removeCallback(ACTION_USER_PAY)
          // Success replies with code 0 and empty strings; CameraMessage is posted whether or not
          // a callback was waiting.
          if (function != null) {
            function.onCallBack(BridgeResponse(0, "", ""))
          }
          EventBusUtils.post(CameraMessage(1007))
        }
      })
    }
  }

  private fun removeCallback(key: String): IDispatchCallBack? {
    return callbacks.remove(key)
  }

  fun fetchResult(function: IDispatchCallBack) {
    CoinRepository.fetchSoulCoinTotal(object : SimpleHttpCallback<Int>() {
      override fun onNext(coinCount: Int?) {
        // A null coin count is reported as "0".
        function.onCallBack(BridgeResponse(0, "get success~", (coinCount ?: 0).toString()))
      }

      override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        function.onCallBack(BridgeHandlers.error("get failed~"))
      }
    })
  }

  fun showPayDialog2(value: Double, function: IDispatchCallBack) {
    // The amount is truncated by toInt, so 9.99 opens the dialog with 9. Actions that are not an
    // ActivityAction ignore the request and never call function.
    if (action is ActivityAction) {
      (action as ActivityAction).showPayDialog(value.toInt(), function)
    }
  }

  fun uploadImage(base64: String, data: String, uploadType: Int) {
    showLoading()
    AvatarUploader.saveAvatarImage(
      activity,
      data, base64, uploadType,
      object : UploadManager.OnUploadCallback {
        override fun onUploadSuccess() {
          // Upload type 1 also records a page view. Every successful upload hides the loader and
          // closes the activity, while a failure only hides the loader.
          if (uploadType == 1) {
            EventTracker.startPageOnly("HomePage_AvatarResult")
          }
          hideLoading()
          activity.finish()
        }

        override fun onUploadFailed() {
          hideLoading()
        }
      })
  }

  fun payWithClient(sku: String, orderId: String, callback: IDispatchCallBack) {
    if (pendingError == null) {
      showLoading()
      // Stored before the client starts, so the listener's removeCallback finds it when the result
      // comes back.
      callbacks[ACTION_USER_PAY] = callback
      payClient?.handlePayResult(sku, orderId, DataCenter.getUserId())
    } else {
      // Reports the saved error in the same shape the listener uses: code -1, the message, and the
      // error code as text.
      callback.onCallBack(
        BridgeResponse(
          -1,
          pendingError!!.second,
          pendingError!!.first.toString()
        )
      )
      ToastUtils.showToast(activity, pendingError!!.second)
    }
  }

  fun payWithHuawei(prodId: String, payload: String, callback: IDispatchCallBack) {
    if (pendingError == null) {
      showLoading()
      callbacks[ACTION_USER_PAY] = callback
      // Same flow as payWithClient, but payment is started through the business service with a
      // HuaweiPayParam built from payload and prodId.
      BusinessServiceProvider.getBusinessService()?.hwPayMoney(HuaweiPayParam(payload, prodId),2)
    } else {
      callback.onCallBack(
        BridgeResponse(
          -1,
          pendingError!!.second,
          pendingError!!.first.toString()
        )
      )
      ToastUtils.showToast(activity, pendingError!!.second)
    }
  }

  companion object {
    private const val ACTION_USER_PAY = "action_user_pay"
  }
}
