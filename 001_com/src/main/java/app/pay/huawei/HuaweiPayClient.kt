/*
 * Drives Huawei in-app purchases for one Activity: it checks the IAP environment, creates a
 * purchase intent and opens the payment screen, parses the payment result the Activity passes
 * back, consumes bought items and replays owned consumables. startPurchase or initIapClient must
 * run first, because both assign the shared iapClient that consumeProduct, queryOwnedPurchases and
 * handleActivityResult read. Every outcome arrives asynchronously through Task success and failure
 * listeners and goes to payListener, which the caller must set before any task completes. The
 * Activity must forward its onActivityResult arguments to handleActivityResult so that
 * REQUEST_CODE_PURCHASE results get parsed.
 */
package app.pay.huawei

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.support.api.client.Status
import com.cynevel.android.pay.R
import com.cynevel.android.pay.hwpay.CoinConsumeProductInterface
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.cynevel.android.pay.hwpay.OnHUAWEIPayListener
import org.json.JSONException

internal class HuaweiPayClient(val activity: Activity) {
    companion object {
        const val LOG_TAG = "xcqw huawei"
        const val CHANNEL_NAME = "Huawei"

        /**
         * These request codes are passed to startResolutionForResult, and handleActivityResult
         * routes on them, so they must not clash with other request codes the Activity uses.
         */
        const val REQUEST_CODE_PURCHASE = 10406
        const val REQUEST_CODE_RESOLVE = 10407

        // 用来标识商品类型。0：消耗型商品；1：非消耗型商品；2：订阅型商品。
        const val TYPE_CONSUMABLE = 0
        const val TYPE_NON_CONSUMABLE = 1
        const val TYPE_SUBSCRIPTION = 2
    }

    /**
     * startPurchase and initIapClient assign this synchronously, before their async callbacks run;
     * reading it before either call throws UninitializedPropertyAccessException.
     */
    lateinit var iapClient: IapClient

    lateinit var payListener: OnHUAWEIPayListener

    /**
     * It stays -1 until startPurchase stores the caller's type, which handleActivityResult later
     * checks against TYPE_SUBSCRIPTION.
     */
    var priceType = -1

    /**
     * Requests owned purchases of TYPE_CONSUMABLE regardless of the stored priceType, and hands
     * each entry with its signature to onSupplementCheckPayResult.
     */
    private fun queryOwnedPurchases() {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = TYPE_CONSUMABLE
        val task = iapClient.obtainOwnedPurchases(ownedPurchasesReq)
        task.addOnSuccessListener(object : OnSuccessListener<OwnedPurchasesResult> {
            override fun onSuccess(ownedPurchasesResult: OwnedPurchasesResult?) {
                if (ownedPurchasesResult != null && ownedPurchasesResult.inAppPurchaseDataList != null) {
                    val inAppPurchaseDataList = ownedPurchasesResult.inAppPurchaseDataList
                    val inAppSignature = ownedPurchasesResult.inAppSignature
                    for (i in inAppPurchaseDataList.indices) {
                        val jsonInAppPurchaseData = inAppPurchaseDataList[i]
                        // Entry i is paired with signature i, so the two lists are expected to
                        // have equal length.
                        val signature = inAppSignature[i]
                        payListener.onSupplementCheckPayResult(jsonInAppPurchaseData, signature)
                    }
                }
            }

        })
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                if (e is IapApiException) {
                    payListener.onError(e.statusCode, e.message ?: "")
                }
                payListener.onError(msg = e.message ?: "")
            }

        })
    }

    /**
     * Stores priceType and then checks the environment; a purchase intent is created only after
     * isEnvReady succeeds, using storeIdentity as the product ID and orderNo as the developer
     * payload, and a null params leaves both null.
     */
    fun startPurchase(params: HuaweiPayParam?, priceType: Int) {
        this.priceType = priceType
        val mClient = Iap.getIapClient(activity)
        val task = mClient.isEnvReady

        val TaskListener = object : OnSuccessListener<IsEnvReadyResult> {
            override fun onSuccess(result: IsEnvReadyResult?) {
                //Get the API client object.
                val mClient = Iap.getIapClient(activity)

                val req = PurchaseIntentReq()

                //Product ID.
                req.productId = params?.storeIdentity

                //Information that you can use to maintain your own internal order system, such as an order ID.
                req.developerPayload = params?.orderNo

                //Product type.
                req.priceType = priceType
                val task = mClient.createPurchaseIntent(req)

                task.addOnSuccessListener(object : OnSuccessListener<PurchaseIntentResult> {
                    override fun onSuccess(result: PurchaseIntentResult) {
                        val status: Status = result.status
                        // The payment screen opens only when the status carries a resolution, and
                        // its result returns through handleActivityResult under
                        // REQUEST_CODE_PURCHASE; without a resolution, nothing is reported.
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(activity, REQUEST_CODE_PURCHASE)
                            } catch (exp: IntentSender.SendIntentException) {
                                // the payment page could not be started
                            }
                        }
                    }
                })


                task.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        //Called when an error occurs after a request is made.
                        if (e is IapApiException) {
                            payListener.onError(e.statusCode, e.message ?: "")
                        }
                        payListener.onError(msg = e.message ?: "")
                    }

                })
            }
        }
        task.addOnSuccessListener(TaskListener)

        //确认开发者应用是否支持请求的IAP API。不支持购买、订阅。地区风险和不支持
        val isEnvReadyResultOnFailureListener = OnFailureListener { e ->
            //Called when an error occurs after a request is made.
            if (e is IapApiException) {
                val returnCode = e.status.statusCode
                // Only status 60050 with a resolution opens the resolution screen, and an error is
                // reported right after it launches. Other IapApiException codes go to onError by
                // message, and exceptions of any other type are not reported here.
                if (returnCode == 60050) {
                    // Start the resolution flow and report the status
                    if (e.status.hasResolution()) {
                        try {
                            e.status.startResolutionForResult(activity, REQUEST_CODE_RESOLVE)
                            payListener.onError(e.status.statusCode, e.status.statusMessage ?: "")
                        } catch (exp: IntentSender.SendIntentException) {
                            // the resolution page could not be started
                        }
                    }
                } else {
                    payListener.onError(msg = e.message ?: "")
                }
            }
        }
        task.addOnFailureListener(isEnvReadyResultOnFailureListener)
        // The client is assigned at once, before the environment check completes, so later calls
        // can read iapClient.
        iapClient = mClient
    }

    /**
     * Extracts purchaseToken from the purchase JSON and asks the client to consume it, routing the
     * outcome to consumeProductListener through ConsumeSuccessListener and ConsumeFailureListener.
     */
    fun consumeProduct(
        inAppPurchaseData: String,
        consumeProductListener: CoinConsumeProductInterface
    ) {
        val consumeOwnedPurchaseReq = ConsumeOwnedPurchaseReq()
        var purchaseToken = ""
        try {
            val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseData)
            purchaseToken = inAppPurchaseDataBean.purchaseToken
        } catch (e: JSONException) {
            // unparsable purchase data: consume with an empty token
        }

        consumeOwnedPurchaseReq.purchaseToken = purchaseToken
        // 消耗商品。
        val task = iapClient.consumeOwnedPurchase(consumeOwnedPurchaseReq)
        task.addOnSuccessListener(ConsumeSuccessListener<ConsumeOwnedPurchaseResult>(consumeProductListener))
        task.addOnFailureListener(ConsumeFailureListener(consumeProductListener))
    }


    /**
     * Checks the environment and, on success, replays owned consumables through
     * queryOwnedPurchases; unlike startPurchase, launching the 60050 resolution here reports no
     * error.
     */
    fun initIapClient() {
        val mClient = Iap.getIapClient(activity) //IapClient
        val task = mClient.isEnvReady
        task.addOnSuccessListener(object : OnSuccessListener<IsEnvReadyResult> {
            override fun onSuccess(result: IsEnvReadyResult?) {
                queryOwnedPurchases()
            }

        })
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                //Called when an error occurs after a request is made.
                if (e is IapApiException) {
                    val returnCode = e.status.statusCode
                    if (returnCode == 60050) {
                        if (e.status.hasResolution()) {
                            try {
                                e.status.startResolutionForResult(activity, REQUEST_CODE_RESOLVE)
                            } catch (exp: IntentSender.SendIntentException) {
                                // the resolution page could not be started
                            }
                        }
                    } else {
                        payListener.onError(msg = e.message ?: "")
                    }
                }
            }

        })
        iapClient = mClient
    }


    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent returns before anything is reported, even for purchase results.
        if (data == null) {
            return
        }

        if (requestCode == REQUEST_CODE_RESOLVE) {
            // nothing to do after the resolution flow
        } else if (requestCode == REQUEST_CODE_PURCHASE) {
            val purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(data)
            // For example, returnCode 0 with purchaseState 0 calls onSuccess with the raw JSON and
            // its signature, while returnCode 0 with any other state reports nothing.
            when (purchaseResultInfo.returnCode) {
                0 -> {
                    val inAppPurchaseDataStr = purchaseResultInfo.inAppPurchaseData
                    val inAppDataSignature = purchaseResultInfo.inAppDataSignature
                    val inAppPurchaseData2 = InAppPurchaseData(inAppPurchaseDataStr)
                    if (inAppPurchaseData2.purchaseState == 0) {
                        payListener.onSuccess(inAppPurchaseDataStr, inAppDataSignature)
                    }
                }
                60000 -> {
                    // This code is reported as a user cancel, with a localized message instead of
                    // purchaseResultInfo.errMsg.
                    val errMsg = activity.resources.getString(R.string.pay_hw_common_error)
                    payListener.onUserCancel(purchaseResultInfo.returnCode, errMsg)
                }
                -1, 60051 -> if (priceType == TYPE_SUBSCRIPTION) {
                    // For -1 or 60051, a subscription (priceType 2) is reported as an error, while
                    // any other priceType re-queries owned consumables so the item reaches
                    // onSupplementCheckPayResult.
                    payListener.onError(purchaseResultInfo.returnCode, purchaseResultInfo.errMsg ?: "")
                } else {
                    queryOwnedPurchases()
                }
                else -> payListener.onError(purchaseResultInfo.returnCode, purchaseResultInfo.errMsg ?: "")
            }
        }

    }
}
