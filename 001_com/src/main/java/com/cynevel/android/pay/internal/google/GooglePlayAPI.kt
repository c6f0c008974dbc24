/*
 * Runs Google Play Billing purchases for one activity: construction builds a BillingClient and
 * connects, retrying up to a fixed limit, and every failure goes to the pay listener through
 * PayResultReporter. A caller starts a purchase with querySkuDetailsWithRetry, which polls on the
 * main thread until the client is ready, looks up the product and opens the Play purchase screen;
 * Play answers later through onPurchasesUpdated. That answer and the restore pass run after setup
 * (queryPurchases) both feed processPurchases, which passes new purchases to the configured
 * consume listener and then consumes or acknowledges them. The retry counter, setup-failure flag
 * and main-thread handler are shared by connection, polling and teardown, and onDestroy ends the
 * connection and cancels pending work.
 */
package com.cynevel.android.pay.internal.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cynevel.android.pay.GooglePlayConfig
import com.cynevel.android.pay.internal.OnPayListenerWrapper
import fm.GooglePlayConfigHolder
import hm.PayResultReporter
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import pq.ApiCall

/**
 * Description：This class provides access to the Google Play Billing API.
 */
internal class GooglePlayAPI(
    private val activity: Activity,
    private val onPayListener: OnPayListenerWrapper
) : PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Read once at construction; if GooglePlayConfigHolder has no config, construction fails with
     * IllegalArgumentException before any billing client is built.
     */
    private val config: GooglePlayConfig = GooglePlayConfigHolder.getConfig()
        ?: throw IllegalArgumentException("GooglePlayClient: init first!")

    /**
     * Assigned in initBillingClient from the init block, which sits after every property so that
     * config and mainHandler are set first; moving the init block above them would read them
     * before they are assigned.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Counts calls to connectToBillingService; querySkuDetailsWithRetry also reads it to stop
     * polling, and onDestroy replaces it with a fresh zero counter.
     */
    private lateinit var retryCount: AtomicInteger
    /**
     * One handler carries both the readiness polling and the posted launchBillingFlow call, so
     * removeCallbacksAndMessages(null) cancels both kinds of pending work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set when setup returns a non-OK code so the polling loop stops instead of waiting for a
     * client that will not become ready; cleared on each new connection attempt.
     */
    private var billingSetupFailed: Boolean = false
    /**
     * Holds the current processPurchases subscription so a newer batch, or onDestroy, can cancel
     * it.
     */
    private var purchaseDisposable: Disposable? = null

    /**
     * Processes purchases from the user.
     */
    fun queryPurchases(){
        // Does nothing until connected; onBillingSetupFinished calls this again once setup
        // succeeds.
        if (billingClient.isReady) {
            SOLogUtil.debugWithTag(TAG, "queryPurchasesAsync called")
        } else {
            return
        }

        // Shared accumulator: in-app results are added first, then subscription results, so
        // processPurchases gets one combined list and runs once per query.
        val purchasesResult = ArrayList<Purchase>()

        val subsListener: (List<Purchase>) -> Unit = { subsPurchasesList ->
            SOLogUtil.debugWithTag(
                TAG,
                "queryPurchasesAsync SUBS results: " + subsPurchasesList.size
            )
            purchasesResult.addAll(subsPurchasesList)
            processPurchases(purchasesResult, isRestore = true)
        }

        // Runs first and decides whether to chain a subscription query or finish with the in-app
        // results alone; its BillingResult is not checked.
        val inAppListener: (BillingResult, List<Purchase>) -> Unit = { _, inAppPurchasesList ->
            SOLogUtil.debugWithTag(TAG, "queryPurchasesAsync INAPP results: " + inAppPurchasesList.size)
            purchasesResult.addAll(inAppPurchasesList)
            if (isSubscriptionSupported()) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { _, subsPurchasesList -> subsListener(subsPurchasesList) }
            } else {
                // Reached when subscriptions are unsupported or the service is disconnected, in
                // which case isSubscriptionSupported has already started a reconnect.
                processPurchases(purchasesResult, isRestore = true)
            }
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            inAppListener
        )
    }

    /**
     * Query for a [ProductDetails].
     * If the query succeeds, then launch billing flow.
     */
    private fun querySkuDetails(sku: String, orderId: String, userId: String) {
        SOLogUtil.debugWithTag(TAG, "querySkuDetails: $sku $orderId")
        // The product type must match the product in Play, so SKUs that config marks as premium
        // are queried as subscriptions and all others as one-time in-app products.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(if (config.isPremiumSKU(sku)) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .setProductId(sku)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            SOLogUtil.infoWithTag(
                TAG, "onSkuDetailsResponse: " +
                        billingResult.responseCode + " " + billingResult.debugMessage
            )
            val responseCode = billingResult.responseCode
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The returned list is searched by productId; when the requested id is absent,
                    // failure 104 is reported and no purchase screen opens.
                    val skuProductDetails = productDetailsList.find { sku == it.productId }
                    if (skuProductDetails == null) {
                        PayResultReporter.reportFailure(onPayListener, 104)
                    } else {
                        // Call launchBillingFlow to bring up Google Play
                        // on the screen. The result will be delivered through onPurchasesUpdated().
                        mainHandler.post {
                            // Posted to mainHandler, so a later querySkuDetailsWithRetry call or
                            // onDestroy can cancel it before it runs.
                            launchBillingFlow(skuProductDetails, orderId, userId)
                        }
                    }
                }

                else -> {
                    // Any non-OK Play response code is passed on unchanged.
                    PayResultReporter.reportFailure(onPayListener, responseCode)
                }
            }
        }
    }

    /**
     * orderId from querySkuDetails arrives here as profileId and userId as accountId, and both are
     * attached to the flow parameters.
     */
    private fun launchBillingFlow(skuProductDetails: ProductDetails, profileId: String, accountId: String) {
        var offerToken = ""
        // In-app products carry no subscription offers, so their token stays empty; for
        // subscriptions the first offer that has a token is used.
        if (!skuProductDetails.subscriptionOfferDetails.isNullOrEmpty()) {
            offerToken = skuProductDetails.subscriptionOfferDetails?.find { it.offerToken.isNotEmpty() }?.offerToken ?: ""
        }
        SOLogUtil.debugWithTag(
            TAG, "launchBillingFlow: $offerToken $profileId $accountId"
        )
        val productDetails = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(skuProductDetails)
            .setOfferToken(offerToken)
            .build()

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetails))
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(profileId)
            .build()

        // Only the immediate launch result is logged; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = billingResult.responseCode
        SOLogUtil.debugWithTag(
            TAG, "launchBillingFlow: BillingResponse $responseCode ${billingResult.debugMessage}"
        )
    }

    /**
     * Every disconnect counts against the same retry limit as the first connection, so repeated
     * drops end in a failure report.
     */
    override fun onBillingServiceDisconnected() {
        SOLogUtil.debugWithTag(TAG, "onBillingServiceDisconnected")
        connectToBillingService()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        SOLogUtil.debugWithTag(
            TAG, "onBillingSetupFinished: $responseCode $debugMessage"
        )
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            SOLogUtil.debugWithTag(TAG, "onBillingSetupFinished successfully")
            // A successful setup runs a restore pass so purchases left unconsumed or
            // unacknowledged from earlier sessions are processed.
            billingSetupFailed = false
            queryPurchases()
        } else {
            // Stops any readiness polling from querySkuDetailsWithRetry on its next tick.
            billingSetupFailed = true
            PayResultReporter.reportFailure(onPayListener, responseCode)
        }
    }

    /**
     * Play's answer to a launched purchase flow; only OK leads to processPurchases with isRestore
     * false, the one path that reports success.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        SOLogUtil.debugWithTag(
            TAG, "onPurchasesUpdated: $responseCode ${billingResult.debugMessage}"
        )
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                processPurchases(purchases, isRestore = false)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                SOLogUtil.infoWithTag(TAG, "onPurchasesUpdated: The user already owns this item")
                // Re-queries owned purchases so an item that was never consumed gets consumed or
                // acknowledged, while the current attempt is still reported as failed.
                queryPurchases()
                PayResultReporter.reportFailure(onPayListener, responseCode)
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                SOLogUtil.infoWithTag(TAG, "onPurchasesUpdated: Service disconnected")
                // No failure is reported here; connectToBillingService reports it once the retry
                // limit is hit.
                connectToBillingService()
            }

            else -> {
                PayResultReporter.reportFailure(onPayListener, responseCode)
            }
        }
    }

    /**
     * Acknowledges the given purchases.
     */
    private fun acknowledgePurchases(purchases: List<Purchase>) {
        // Skipped when disconnected; those purchases stay unacknowledged, so the next restore pass
        // picks them up again.
        if (!billingClient.isReady) return
        purchases.forEach { purchase ->
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
            // Each purchase is acknowledged independently, and a failure is only logged, never
            // reported to the listener.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    SOLogUtil.debugWithTag(TAG, "acknowledge purchase success")
                } else SOLogUtil.debugWithTag(
                    TAG,
                    "acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}"
                )
            }
        }
    }

    /**
     * Attempts to connect to the Play BillingClient, up to [MAX_RETRY_COUNT] times.
     */
    private fun connectToBillingService() {
        SOLogUtil.debugWithTag(TAG, "connectToPlayBillingService")
        // Cleared so an earlier failed setup does not stop polling while a new attempt is in
        // flight.
        billingSetupFailed = false
        // incrementAndGet runs before the check, so calls 1 to 9 may start a connection and the
        // tenth call reports failure 103: nine startConnection calls per counter with
        // MAX_RETRY_COUNT at 10.
        if (retryCount.incrementAndGet() < MAX_RETRY_COUNT) {
            if (!billingClient.isReady) {
                billingClient.startConnection(this)
                return
            }
        }
        PayResultReporter.reportFailure(onPayListener, 103)
    }

    /**
     * Consumes the given purchases.
     */
    private fun consumePurchases(purchases: List<Purchase>) {
        // Consuming lets a one-time product be bought again; as with acknowledgement, a failed
        // consume is only logged.
        if (!billingClient.isReady) return
        purchases.forEach {
            SOLogUtil.debugWithTag(TAG, "consumePurchasesAsync foreach it is $it")
            val params = ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            billingClient.consumeAsync(
                params
            ) { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    SOLogUtil.debugWithTag(TAG, "consume purchase success")
                } else {
                    SOLogUtil.warnWithTag(TAG, billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * Inits BillingClient and sets the BillingClient connection listener.
     */
    private fun initBillingClient() {
        SOLogUtil.debugWithTag(TAG, "ON_CREATE")
        // Fresh counter per client, so connection attempts start from zero.
        retryCount = AtomicInteger(0)
        // Uses the application context, while the activity is needed only for launchBillingFlow;
        // this object receives both purchase updates and connection callbacks.
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        SOLogUtil.debugWithTag(TAG, "BillingClient: Start connection...")
        connectToBillingService()
    }

    fun onDestroy() {
        SOLogUtil.debugWithTag(TAG, "ON_DESTROY")
        // endConnection is called only on a ready client; removeCallbacksAndMessages(null) below
        // ends polling and any launch not yet run.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        retryCount = AtomicInteger(0)
        purchaseDisposable?.dispose()
        purchaseDisposable = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    init {
        initBillingClient()
    }

    // Checks if subscriptions are supported for current client
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
            billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            // A disconnect starts a reconnect and still returns false, so the caller carries on
            // without subscriptions this time.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToBillingService()
            BillingClient.BillingResponseCode.OK -> succeeded = true
            else -> {
                SOLogUtil.warnWithTag(
                    TAG,
                    "isSubscriptionSupported() error: ${billingResult.debugMessage}"
                )
            }
        }
        return succeeded
    }

    /**
     * Waits until the billing client is ready, then queries the product details.
     * Gives up when the setup failed or the retry limit is reached.
     */
    fun querySkuDetailsWithRetry(sku: String, orderId: String, userId: String) {
        // Cancels any earlier poll or pending launch, so only the latest request goes ahead.
        mainHandler.removeCallbacksAndMessages(null)
        val retryRunnable: Runnable = object : Runnable {
            override fun run() {
                // Checked on each tick; stopping here reports nothing, because failed setup and an
                // exhausted retry counter are already reported by onBillingSetupFinished and
                // connectToBillingService.
                if (billingSetupFailed || retryCount.get() >= MAX_RETRY_COUNT) {
                    SOLogUtil.warnWithTag(TAG, "connect failed or maximum number of retries exceeded")
                    mainHandler.removeCallbacksAndMessages(null)
                } else {
                    if (!billingClient.isReady) {
                        // Re-posts itself every 200 ms while connecting; the loop ends only on
                        // readiness, a setup failure, the retry counter or a later cancel.
                        mainHandler.postDelayed(this, 200L)
                        return
                    }
                    querySkuDetails(sku, orderId, userId)
                }
            }
        }
        mainHandler.postDelayed(retryRunnable, 200L)
    }

    /**
     * Handle purchase.
     */
    private fun processPurchases(purchases: List<Purchase>?, isRestore: Boolean = false) {
        // An OK update or restore with no purchases is reported as failure 101, tagged with
        // isRestore.
        if (purchases.isNullOrEmpty()) {
            SOLogUtil.errorWithTag(TAG, "onPurchasesUpdated: null purchase list")
            PayResultReporter.reportFailure(onPayListener, 101, isRestore)
            return
        }
        // Drops the previous batch's subscription, so an older batch's results are not delivered
        // once a new one starts.
        purchaseDisposable?.dispose()
        // Only purchased, unacknowledged items are handled, so pending ones are skipped. Each
        // passes through config.onConsumeListener, and the combined result keeps only Purchase
        // instances, so an item mapped to anything else is neither consumed nor acknowledged.
        purchaseDisposable = ApiCall.zip(purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }.map { config.onConsumeListener(it) }
        ) { list ->
            list.mapNotNull { it as? Purchase }
        }.subscribeOn(kr.a_2.d())
            .observeOn(sq.a_2.c())
            .subscribe({ list ->
                val consumePurchases = mutableListOf<Purchase>()
                val acknowledgePurchases = mutableListOf<Purchase>()

                list.forEach {
                    val productId = it.products.firstOrNull() ?: ""
                    // Premium SKUs are subscriptions and are only acknowledged; every other
                    // product is consumed so it can be bought again.
                    if (!config.isPremiumSKU(productId)) {
                        consumePurchases.add(it)
                    } else {
                        acknowledgePurchases.add(it)
                    }
                }
                consumePurchases(consumePurchases)
                acknowledgePurchases(acknowledgePurchases)
                // only a new purchase, not a restore, is reported as a success
                if (!isRestore) {
                    onPayListener.onPaySuccess()
                }
            }, {
                SOLogUtil.errorWithTagAndThrowable(TAG, it, "process purchase error")
                // An error anywhere in the listener chain reports failure 102, tagged with
                // isRestore, and nothing from the batch is consumed or acknowledged.
                PayResultReporter.reportFailure(onPayListener, 102, isRestore)
            })
    }

    companion object {
        const val TAG = "GooglePlayAPI"
        /**
         * Limit shared by connectToBillingService and the polling loop in
         * querySkuDetailsWithRetry.
         */
        const val MAX_RETRY_COUNT = 10
    }
}
