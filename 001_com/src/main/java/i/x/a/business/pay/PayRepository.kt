/*
 * Collects the payment and gift requests against IPayApi in one stateless object. Each method
 * creates the service through ApiManager.createService, builds one call from its arguments and
 * hands that call with the caller's callback to ApiManager.requestWithCallback. Nothing is
 * returned, so results and errors reach the caller only through the listener. No method checks or
 * transforms its arguments before sending them.
 */
package i.x.a.business.pay

import app.api.ApiManager
import com.cynevel.android.business.api.IPayApi
import com.cynevel.android.business.bean.Coupon
import com.cynevel.android.business.bean.PayParam
import com.cynevel.android.business.bean.PayResult
import com.cynevel.android.business.bean.SendGiftBatchRequest
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.business.bean.SoulBill
import com.cynevel.android.entity.business.PublicNoticeInfo
import com.cynevel.android.middleware.demand.business.Commodity
import com.cynevel.android.middleware.demand.business.CommoditySingleInfo
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic

/**
 * 支付服务
 **/
object PayRepository {

    /**
     * JvmStatic lets Java callers call PayRepository.loadCommodityList directly instead of through
     * INSTANCE; loadPostGiftList has the same annotation, the other methods do not.
     */
    @JvmStatic
    fun loadCommodityList(type: Int, targetUserId: String, listener: IHttpCallback<List<Commodity>>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getCommodityList(type, targetUserId), listener)
    }

    /**
     * 帖子礼物列表
     */
    @JvmStatic
    fun loadPostGiftList(listener: IHttpCallback<List<Commodity>>) {
        // postGiftList is read through its getter on IPayApi, so this request takes no parameters.
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).postGiftList, listener)
    }

    fun loadCommoditySingle(itemIdentity: String, listener: SimpleHttpCallback<CommoditySingleInfo>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getCommoditySingle(itemIdentity), listener)
    }

    fun loadCouponList(payType: Int, listener: IHttpCallback<List<Coupon>>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getCouponList(payType), listener)
    }

    /**
     * storeType is sent as given by the caller, unlike the product-list requests below that fix
     * the store name themselves.
     */
    fun loadHuaweiOrderNum(itemIdentity: String, storeType: String, listener: IHttpCallback<HuaweiPayParam>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java)
                .getHUAWEIOrderNum(itemIdentity, storeType), listener)
    }

    fun loadOrderNo(payType: Int, paySource: Int, listener: IHttpCallback<PayParam>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getOrderNo(payType, paySource), listener)
    }

    /**
     * 获取商品列表
     */
    fun loadGoogleProductList(type: Int, listener: IHttpCallback<List<Commodity>>) {
        // Same request as loadHuaweiProductList except for the store name, fixed here to Google.
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getProductList(type, "Google"), listener)
    }

    /**
     * 获取商品列表
     */
    fun loadHuaweiProductList(type: Int, listener: IHttpCallback<List<Commodity>>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getProductList(type, "Huawei"), listener)
    }

    fun loadSoulBillList(page: Int, listener: IHttpCallback<List<SoulBill>>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).getSoulBillList(page), listener)
    }

    /**
     * 获取余额
     */
    fun loadSoulCoinTotal(listener: IHttpCallback<Int>) {
        // The balance arrives as a plain Int through the listener.
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).soulCoinTotal, listener)
    }

    /**
     * Order number, receipt signature and signature data are sent unchanged to confirmGooglePay,
     * and the PayResult comes back through the listener.
     */
    fun confirmGooglePay2(orderNo: String, googleReceiptSignature: String, signatureData: String, listener: IHttpCallback<PayResult>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java)
                .confirmGooglePay(orderNo, googleReceiptSignature, signatureData), listener)
    }

    fun confirmHuaweiPay2(inAppPurchaseSignature: String, inAppPurchaseData: String, listener: IHttpCallback<PayResult>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java)
                .confirmHuaweiPay(inAppPurchaseSignature, inAppPurchaseData), listener)
    }

    /**
     * itemIdentity  商品ID
     */
    fun purchaseCoinCommodity2(itemIdentity: String, listener: IHttpCallback<Void>, superPower: String? = null) {
        // superPower defaults to null and is passed straight through, so callers that omit it send
        // a null value.
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).purchaseCoinCommodity(itemIdentity, superPower), listener)
    }

    /**
     * captchaToken and roomId may be null and are forwarded as given; the Commodity delivered to
     * the callback may also be null.
     */
    fun sendVipGift(targetUserId: String, itemIdentity: String, captchaToken: String?, roomId: String?, listener: IHttpCallback<Commodity?>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).sendVipGift(targetUserId, itemIdentity, captchaToken, roomId), listener)
    }

    fun sendForAll(productId: String, comboId: String?, roomId: Long, callback: IHttpCallback<PublicNoticeInfo?>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).sendForAll(productId, comboId, roomId), callback)
    }

    /**
     * postId and idempotencyKey are optional and are forwarded unchanged together with the target,
     * item and source code.
     */
    fun sendGift2(targetUserId: String, itemIdentity: String, sourceCode: String, postId: String?, idempotencyKey: String?,
                  listener: IHttpCallback<SendGiftResult>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).sendGift(targetUserId, itemIdentity, sourceCode,
                postId, idempotencyKey), listener)
    }

    /**
     * Sends a whole SendGiftBatchRequest in one call and reports a single SendGiftResult for it.
     */
    fun sendGiftToUsers2(batchRequest: SendGiftBatchRequest, listener: IHttpCallback<SendGiftResult>) {
        ApiManager.requestWithCallback(ApiManager.createService(IPayApi::class.java).sendGiftToUsers(batchRequest), listener)
    }
}
