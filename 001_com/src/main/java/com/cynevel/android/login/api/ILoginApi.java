package com.cynevel.android.login.api;

import cn.talvafen.android.net.HttpResult;

import com.cynevel.android.entity.login.LoginPostBean;
import com.cynevel.android.entity.login.ThirdLoginInfo;
import com.cynevel.android.login.bean.DeviceTokenInfo;
import com.cynevel.android.login.bean.LoginResp;
import com.cynevel.android.login.bean.RandomAvatar;
import com.cynevel.android.login.bean.ResetPwdRequestInfo;
import com.cynevel.android.middleware.bean.MeasureResult2;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the login endpoints (LoginRequest); every call returns the server's HttpResult envelope.
 */
public interface ILoginApi {

    @FormUrlEncoded
    @POST("account/invitation/code")
    Observable<HttpResult<MeasureResult2>> invitationCode(@Field("code") String code);

    /** The map holds area, phone and type. */
    @FormUrlEncoded
    @POST("account/sms/send")
    Observable<HttpResult<Object>> smsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("account/sms/validate")
    Observable<HttpResult<Boolean>> validateCode(@Field("area") String area, @Field("phone") String phone,
                                                 @Field("code") String code, @Field("type") String type);

    @FormUrlEncoded
    @POST("device/activate")
    Observable<HttpResult<Object>> activeDevice(@Field("platform") String platform, @Field("deviceId") String deviceId,
                                                @Field("afid") String afid, @Field("adjustAdId") String adjustAdId);

    @POST("account/isRegistered")
    Observable<HttpResult<Boolean>> isRegistered(@Body LoginPostBean postBean);

    @POST("account/login/code")
    Observable<HttpResult<LoginResp>> loginByCode(@Body LoginPostBean postBean);

    @POST("account/login/password")
    Observable<HttpResult<LoginResp>> loginByPwd(@Body LoginPostBean postBean);

    @POST("account/register")
    Observable<HttpResult<LoginResp>> register(@Body LoginPostBean postBean);

    @GET("account/avatar/random")
    Observable<HttpResult<List<RandomAvatar>>> refreshRandomAvatar(@Query("count") int count);

    /** The map holds email and type. */
    @FormUrlEncoded
    @POST("account/email/send")
    Observable<HttpResult<Object>> emailCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("account/email/validate")
    Observable<HttpResult<Boolean>> validateEmailCode(@Field("email") String email, @Field("code") String code,
                                                      @Field("type") String type);

    /** Binds the phone to the signed-in account once its code is checked. */
    @FormUrlEncoded
    @POST("account/phone/bind")
    Observable<HttpResult<Boolean>> bindPhone(@Field("area") String area, @Field("phone") String phone,
                                              @Field("code") String code);

    @POST("account/password/reset")
    Observable<HttpResult<Object>> resetPassword(@Body ResetPwdRequestInfo info);

    /** Binds the region to the signed-in account; the server allows it once. */
    @FormUrlEncoded
    @POST("account/region/bind")
    Observable<HttpResult<Object>> bindRegion(@Field("region") String region);

    /** token is what the platform's sign-in gave (JSON); type is a ThirdLoginType. */
    @FormUrlEncoded
    @POST("account/login/third")
    Observable<HttpResult<ThirdLoginInfo>> thirdPartyLogin(@Field("type") int type, @Field("token") String token);

    @POST("device/token/upload")
    Observable<HttpResult<Object>> uploadDeviceToken(@Body DeviceTokenInfo deviceTokenInfo);
}
