package com.cynevel.android.business.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.business.bean.Coupon;
import com.cynevel.android.business.bean.PayParam;
import com.cynevel.android.business.bean.PayResult;
import com.cynevel.android.business.bean.SendGiftBatchRequest;
import com.cynevel.android.business.bean.SendGiftResult;
import com.cynevel.android.business.bean.SoulBill;
import com.cynevel.android.entity.business.PublicNoticeInfo;
import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.demand.business.CommoditySingleInfo;
import com.cynevel.android.middleware.demand.business.PocketRequestInfo;
import com.cynevel.android.pay.hwpay.HuaweiPayParam;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the coin, order and gift endpoints (PayRepository); every call returns the
 * server's HttpResult envelope.
 */
public interface IPayApi {

    @GET("pay/commodity/list")
    Observable<HttpResult<List<Commodity>>> getCommodityList(@Query("type") int type, @Query("targetUserId") String targetUserId);

    @GET("pay/commodity/post")
    Observable<HttpResult<List<Commodity>>> getPostGiftList();

    @GET("pay/commodity/single")
    Observable<HttpResult<CommoditySingleInfo>> getCommoditySingle(@Query("itemIdentity") String itemIdentity);

    @GET("pay/coupon/list")
    Observable<HttpResult<List<Coupon>>> getCouponList(@Query("payType") int payType);

    @FormUrlEncoded
    @POST("pay/order/huawei")
    Observable<HttpResult<HuaweiPayParam>> getHUAWEIOrderNum(@Field("itemIdentity") String itemIdentity, @Field("storeType") String storeType);

    @FormUrlEncoded
    @POST("pay/order")
    Observable<HttpResult<PayParam>> getOrderNo(@Field("payType") int payType, @Field("paySource") int paySource);

    @GET("pay/product/list")
    Observable<HttpResult<List<Commodity>>> getProductList(@Query("type") int type, @Query("store") String store);

    @GET("pay/bill/list")
    Observable<HttpResult<List<SoulBill>>> getSoulBillList(@Query("page") int page);

    @GET("pay/coin/total")
    Observable<HttpResult<Integer>> getSoulCoinTotal();

    @FormUrlEncoded
    @POST("pay/confirm/google")
    Observable<HttpResult<PayResult>> confirmGooglePay(@Field("orderNo") String orderNo, @Field("signature") String googleReceiptSignature,
                                                     @Field("signatureData") String signatureData);

    @FormUrlEncoded
    @POST("pay/confirm/huawei")
    Observable<HttpResult<PayResult>> confirmHuaweiPay(@Field("signature") String inAppPurchaseSignature, @Field("purchaseData") String inAppPurchaseData);

    @FormUrlEncoded
    @POST("pay/commodity/purchase")
    Observable<HttpResult<Void>> purchaseCoinCommodity(@Field("itemIdentity") String itemIdentity, @Field("superPower") String superPower);

    @FormUrlEncoded
    @POST("pay/gift/vip/send")
    Observable<HttpResult<Commodity>> sendVipGift(@Field("targetUserId") String targetUserId, @Field("itemIdentity") String itemIdentity,
                                                  @Field("captchaToken") String captchaToken, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("pay/gift/send/all")
    Observable<HttpResult<PublicNoticeInfo>> sendForAll(@Field("itemIdentity") String productId, @Field("comboId") String comboId,
                                                        @Field("roomId") long roomId);

    @FormUrlEncoded
    @POST("pay/gift/send")
    Observable<HttpResult<SendGiftResult>> sendGift(@Field("targetUserId") String targetUserId, @Field("itemIdentity") String itemIdentity,
                                                  @Field("sourceCode") String sourceCode, @Field("postId") String postId,
                                                  @Field("idempotencyKey") String idempotencyKey);

    @POST("pay/gift/send/batch")
    Observable<HttpResult<SendGiftResult>> sendGiftToUsers(@Body SendGiftBatchRequest batchRequest);

    @FormUrlEncoded
    @POST("pay/gift/send")
    Observable<HttpResult<SendGiftResult>> sendUserGift(@Field("targetUserId") String targetUserId, @Field("itemIdentity") String itemIdentity,
                                                      @Field("sourceCode") String sourceCode, @Field("voucherId") String voucherId,
                                                      @Field("voucherIdentity") String voucherIdentity,
                                                      @Field("collectionCommodityId") String collectionCommodityId);

    @GET("pay/pocket/list")
    Observable<HttpResult<PocketRequestInfo>> getPocketList(@Query("cursor") long cursor, @Query("scene") String scene);

    @FormUrlEncoded
    @POST("pay/pocket/use")
    Observable<HttpResult<Object>> setPocketGiftUse(@Field("id") String id, @Field("use") boolean use);
}
