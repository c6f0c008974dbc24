/*
 * Wraps the Play Billing library for one activity. Construction opens a connection, and a
 * successful setup first re-reads owned purchases so unfinished ones get settled. A purchase
 * request goes through queryWhenReady, which polls on the main thread until the client is ready,
 * looks up the SKU details and launches the purchase screen; the outcome comes back through
 * onPurchasesUpdated. Every batch of purchases passes through handlePurchases, which consumes
 * ordinary SKUs and acknowledges premium ones. The retry counter and setupFailed flag are shared
 * by the connection callbacks and the polling loop, and release ends the connection and cancels
 * pending work.
 */
package app.pay.google.lifecycle

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.pay.google.error.onGooglePlayError
import app.pay2.GooglePlayClient
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cynevel.android.pay.GooglePlayConfig
import com.cynevel.android.pay.internal.OnPayListenerWrapper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as both the purchase-update listener and the connection-state listener of its own billing
 * client.
 */
class GooglePlayBillingClient(
    private val activity: Activity,
    private val onPayListener: OnPayListenerWrapper
) : PurchasesUpdatedListener, BillingClientStateListener {
    
    private lateinit var billingClient: BillingClient
    /**
     * Replaced by a fresh counter in initBillingClient and in release; it counts connection
     * attempts and also gates the polling in queryWhenReady.
     */
    private lateinit var currentRetryCount: AtomicInteger
    /**
     * Bound to the main looper, so the polling runnable and the billing calls it makes run on the
     * UI thread; release and queryWhenReady clear every pending message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction. This initializer sits above the init block, and Kotlin runs them
     * in textual order, so a null GooglePlayClient.config makes the constructor throw before any
     * connection starts.
     */
    private val config: GooglePlayConfig = GooglePlayClient.config ?: throw IllegalArgumentException("GooglePlayClient: init first!")
    
    /**
     * Set only by a non-OK onBillingSetupFinished and cleared by each retry; while it is true, the
     * queryWhenReady loop stops.
     */
    private var setupFailed: Boolean = false
    /**
     * Holds the running handlePurchases pipeline so that a newer batch, or release, can cancel it.
     */
    private var purchaseDisposable: Disposable? = null
    
    
    init {
        initBillingClient()
    }
    
    /**
     * 初始化 GooglePlay
     */
    private fun initBillingClient() {
        currentRetryCount = AtomicInteger(0)
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // startConnection reports back through onBillingSetupFinished or
        // onBillingServiceDisconnected on this object.
        retryConnection()
    }
    
    private fun retryConnection() {
        setupFailed = false
        // The counter is bumped before the comparison. With MAX_RETRY_COUNT 10 and the client not
        // ready, calls 1 to 9 start a connection, and the tenth call reaches 10, which fails the
        // check.
        if (currentRetryCount.incrementAndGet() < MAX_RETRY_COUNT && !billingClient.isReady) {
            billingClient.startConnection(this)
        } else {
            // Reached when attempts run out or when the client already reports ready; either way,
            // code 103 goes to the listener.
            onPayListener.onGooglePlayError(103)
        }
    }
    
    /**
     * 判断当前设备是否支持订阅
     */
    private fun isSubscriptionSupported2() : Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        // A dropped service starts another connection attempt but still returns false, so the
        // caller skips subscriptions this time. Any other non-OK code also yields false.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                retryConnection()
            }
            BillingClient.BillingResponseCode.OK -> {
                succeeded = true
            }
            else -> {
                val s = "isSubscriptionSupported() error: ${result.debugMessage}"
            }
        }
        return succeeded
    }
    
    private fun handlePurchases(purchases: List<Purchase>?, fromQuery: Boolean = false) {
        // fromQuery tells the listener whether the batch came from the post-setup query rather
        // than from a new purchase.
        if (purchases.isNullOrEmpty()) {
            onPayListener.onGooglePlayError(101, fromQuery)
            return
        }
        // Only the newest batch is processed; a pipeline still running for an earlier batch is
        // cancelled.
        purchaseDisposable?.dispose()
        // Pending and already-acknowledged purchases are dropped, and each remaining purchase is
        // replaced by the source that config.onConsumeListener returns for it.
        val rawList = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }.map {
            config.onConsumeListener(it)
        }
        // zip waits for one item from every source and hands them to PurchaseListFilter as an
        // array. The sources run on the io scheduler, and the result is handled on the main
        // thread. If any source errors, code 102 is reported instead. If every purchase was
        // filtered out, zip has no sources and completes without calling either lambda.
        purchaseDisposable = io.reactivex.Observable.zip(rawList, PurchaseListFilter)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ purchaseList ->
                val consumables = mutableListOf<Purchase>()
                val nonConsumables = mutableListOf<Purchase>()
                purchaseList.forEach {
                    // Premium SKUs are treated as non-consumable and only acknowledged, matching
                    // the SUBS type querySkuDetails uses for them; every other SKU is consumed.
                    if (config.isPremiumSKU(it.sku)) {
                        nonConsumables.add(it)
                    } else {
                        consumables.add(it)
                    }
                }
                consumePurchases(consumables)
                acknowledgePurchases(nonConsumables)
                // Batches restored by the post-setup query don't trigger onPurchasesHandled; only
                // fresh purchases do.
                if (!fromQuery) {
                    onPayListener.onPurchasesHandled()
                }
            }, {
                onPayListener.onGooglePlayError(102, fromQuery)
            })
    }
    
    /**
     * 消费可消费型商品
     */
    private fun consumePurchases(purchases: List<Purchase>) {
        // When the client is not ready, the whole list is skipped silently, and the same holds in
        // acknowledgePurchases.
        if (!billingClient.isReady) {
            return
        }
        purchases.forEach {
            val s = "consumePurchasesAsync foreach it is $it"
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()
            // Each consume call is fire-and-forget; ConsumeResponseLogger receives the result, and
            // nothing reaches onPayListener.
            billingClient.consumeAsync(consumeParams, ConsumeResponseLogger)
        }
    }
    
    /**
     * 对非消耗性商品进行用户权益发放
     */
    private fun acknowledgePurchases(purchases: List<Purchase>) {
        if (!billingClient.isReady) {
            return
        }
        purchases.forEach { purchase ->
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeResponseLogger)
        }
    }
    
    /**
     * 查询用户已购买的商品
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            return
        }
        val newPurchases = mutableListOf<Purchase>()
        // INAPP
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        "queryPurchasesAsync INAPP results: ${purchasesResult.purchasesList?.size}"
        // A null purchasesList adds nothing to the combined list.
        purchasesResult.purchasesList?.apply {
            newPurchases.addAll(this)
        }
        // SUBS
        if (isSubscriptionSupported2()) {
            val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            purchasesResult.purchasesList?.apply {
                newPurchases.addAll(this)
            }
            "queryPurchasesAsync SUBS results: ${purchasesResult.purchasesList?.size}"
        }
        // Passes fromQuery as true, so an empty combined list still reports 101, but with that
        // flag set.
        handlePurchases(newPurchases, true)
    }
    
    private fun querySkuDetails(sku: String, orderId: String, userId: String) {
        val s = "querySkuDetails: $sku $orderId"
        val skuList = ArrayList<String>().apply {
            add(sku)
        }
        val params = SkuDetailsParams.newBuilder()
        // Premium SKUs are looked up as subscriptions, and all others as in-app products.
        params.setType(if (config.isPremiumSKU(sku)) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP).setSkusList(skuList)
        billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            "onSkuDetailsResponse: $responseCode $debugMessage"
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // The response is searched for the exact SKU id. A missing match reports 104,
                    // and a non-OK response passes its own code straight to the listener.
                    val details = skuDetailsList?.find { it.sku == sku }
                    if (details != null) {
                        launchBillingFlow(details, orderId, userId)
                    } else {
                        onPayListener.onGooglePlayError(104)
                    }
                }
                else -> {
                    onPayListener.onGooglePlayError(responseCode)
                }
            }
        }
    }
    
    private fun launchBillingFlow(skuDetails: SkuDetails, orderId: String, userId: String) {
        val flowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .apply {
                setObfuscatedAccountId(userId)
                setObfuscatedProfileId(orderId)
            }
            .build()
        // The purchase outcome arrives later in onPurchasesUpdated; the immediate result here is
        // only read, not acted on.
        val result = billingClient.launchBillingFlow(activity, flowParams)
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        "launchBillingFlow: BillingResponse $responseCode $debugMessage"
    }
    
    override fun onBillingServiceDisconnected() {
        // Each disconnect uses up one attempt from the shared retry counter.
        retryConnection()
    }
    
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        "onBillingSetupFinished: $response $debugMessage"
        when (response) {
            BillingClient.BillingResponseCode.OK -> {
                setupFailed = false
                // A working connection first settles purchases the user already owns but that are
                // not yet acknowledged.
                queryPurchases()
            }
            else -> {
                // On its next tick, any queryWhenReady polling stops; the raw response code goes
                // to the listener.
                setupFailed = true
                onPayListener.onGooglePlayError(response)
            }
        }
    }
    
    
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        "onPurchasesUpdated: $responseCode $debugMessage"
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                retryConnection()
            }
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null or empty list still ends in handlePurchases, which
                // reports 101.
                handlePurchases(purchases)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Re-reads owned purchases so that an unfinished one can be settled, then still
                // reports the error code.
                queryPurchases()
                onPayListener.onGooglePlayError(responseCode)
            }
            else -> {
                onPayListener.onGooglePlayError(responseCode)
            }
        }
    }
    
    /**
     * 每次使用billingClient结束后一定要调用endConnection
     */
    fun release() {
        // endConnection is called only on a ready client; the counter reset, disposal and handler
        // clearing happen regardless.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        currentRetryCount = AtomicInteger(0)
        purchaseDisposable?.dispose()
        purchaseDisposable = null
        mainHandler.removeCallbacksAndMessages(null)
    }
    
    fun queryWhenReady(sku: String, orderId: String,userId:String) {
        // Drops any earlier polling runnable, so only the latest request can launch a purchase.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                // Checked every 200 ms. The loop ends once setup has failed or the counter reaches
                // MAX_RETRY_COUNT; otherwise it re-posts itself until the client is ready, then
                // runs the SKU query once.
                if (!setupFailed && currentRetryCount.get() < MAX_RETRY_COUNT) {
                    if (!billingClient.isReady) {
                        mainHandler.postDelayed(this, 200)
                    } else {
                        querySkuDetails(sku, orderId, userId)
                    }
                } else {
                    mainHandler.removeCallbacksAndMessages(null)
                }
            }
        }, 200)
    }
    
    /**
     * Zip combiner that copies every Purchase from the array in source order and drops anything
     * else.
     */
    object PurchaseListFilter: Function<Array<Any>, List<Purchase>> {
        @Throws(Exception::class)
        override fun apply(objects: Array<Any>): List<Purchase> {
            return ArrayList<Purchase>()
                .apply {
                    objects.forEach {
                        if (it is Purchase) {
                            add(it)
                        }
                    }
                }
        }
    }
    
    /**
     * On a failed acknowledgement, it only reads the debug message; there is no retry and no
     * listener call.
     */
    object AcknowledgeResponseLogger : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val s = "acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}"
            }
        }
    }
    
    object ConsumeResponseLogger : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                billingResult.debugMessage
            }
        }
    }
    
    companion object {
        const val TAG = "GooglePlayAPI"
        
        /**
         * Limit shared by retryConnection and the queryWhenReady loop.
         */
        const val MAX_RETRY_COUNT = 10
    }
    
}
