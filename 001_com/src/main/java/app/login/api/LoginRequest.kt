/*
 * Wraps each login and account endpoint of ILoginApi in a one-call method. Each method builds a
 * fresh service through ApiManager.createService, calls the endpoint with its arguments, and hands
 * the resulting call and the listener to ApiManager, which reports the outcome to that listener.
 * No state is kept between calls, so the methods can be called in any order. Only loginByPhoneCode
 * checks its input first, and only it goes through requestWithCallbackFlag.
 */
package app.login.api

import android.text.TextUtils
import app.api.ApiManager
import com.cynevel.android.login.api.ILoginApi
import com.cynevel.android.login.bean.DeviceTokenInfo
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.entity.login.ThirdLoginInfo
import com.cynevel.android.login.bean.ResetPwdRequestInfo
import com.cynevel.android.middleware.bean.MeasureResult2
import com.talnodor.rxretrofit.interfaces.IHttpCallback

object LoginRequest {

    @JvmStatic
    fun submitInvitationCode(
        code: String,
        listener: IHttpCallback<MeasureResult2>,
    ) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).invitationCode(code), listener)
    }

    /**
     * 发送验证码接口
     */
    @JvmStatic
    fun sendSmsCode(postBean: Map<String, String>, listener: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).smsCode(postBean), listener)
    }

    @JvmStatic
    fun validateSmsCode(
        area: String,
        phone: String,
        code: String,
        type: String,
        listener: IHttpCallback<Boolean>,
    ) {
        ApiManager.requestWithCallback(ApiManager
            .createService(ILoginApi::class.java)
            .validateCode(area, phone, code, type), listener)
    }

    /**
     * Sends the literal "android" as the first argument, ahead of the device id, afid and
     * adjustAdId, so callers never pass the platform themselves.
     */
    fun activateDevice(deviceId: String, afid: String, adjustAdId: String, listener: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java)
                .activeDevice("android", deviceId, afid, adjustAdId), listener
        )
    }

    fun checkRegistered(postBean: LoginPostBean, listener: IHttpCallback<Boolean>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).isRegistered(postBean), listener)
    }

    /**
     * 免密登录
     *
     * @param area area
     * @param phone phone
     * @param code code
     */
    fun loginByPhoneCode(
        area: String,
        phone: String,
        code: String,
        listener: IHttpCallback<LoginResp>,
    ) {
        // Checks run in the order area, phone, code. The first null or empty value
        // (TextUtils.isEmpty covers both) reports error code -1 to the listener and returns, so no
        // request is sent. With area "86", phone "" and code "", the listener gets a single -1 for
        // the phone.
        if (TextUtils.isEmpty(area)) {
            listener.onError(-1, "区号为空")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            listener.onError(-1, "手机号为空")
            return
        }
        if (TextUtils.isEmpty(code)) {
            listener.onError(-1, "验证码为空")
            return
        }
        val postBean = LoginPostBean()
        postBean.area = area
        postBean.phone = phone
        postBean.smsCode = code
        // Unlike the other methods, this passes false as the extra flag of
        // requestWithCallbackFlag; what the flag does is decided inside ApiManager.
        ApiManager.requestWithCallbackFlag(
            ApiManager.createService(ILoginApi::class.java).loginByCode(postBean),
            listener, false)
    }

    fun loginByPassword(postBean: LoginPostBean, listener: IHttpCallback<LoginResp>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).loginByPwd(postBean), listener)
    }

    fun requestRandomAvatars(count: Int, listener: IHttpCallback<List<RandomAvatar>>) {
        ApiManager.requestWithCallback(ApiManager
            .createService(ILoginApi::class.java)
            .refreshRandomAvatar(count), listener)
    }

    fun register(postBean: LoginPostBean, listener: IHttpCallback<LoginResp>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).register(postBean), listener)
    }

    fun uploadDeviceToken(deviceTokenInfo: DeviceTokenInfo, listener: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).uploadDeviceToken(deviceTokenInfo), listener)
    }

    fun sendEmailCode(email: String, type: String, listener: IHttpCallback<Any>) {
        // The request body is a two-entry map keyed "email" and "type".
        ApiManager.requestWithCallback(ApiManager.createService(ILoginApi::class.java)
            .emailCode(mapOf("email" to email, "type" to type)), listener)
    }

    fun verifyEmail(email: String, type: String, code: String, listener: IHttpCallback<Boolean>) {
        // validateEmailCode takes the code before the type, so the arguments go in a different
        // order from this method's own parameters.
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).validateEmailCode(email, code, type), listener)
    }

    fun loginByEmailCode(email: String, code: String, listener: IHttpCallback<LoginResp>) {
        // Shares the loginByCode endpoint with loginByPhoneCode, but fills email instead of area
        // and phone and carries the code in smsCode. No empty-input checks are done here.
        ApiManager.requestWithCallback(ApiManager.createService(ILoginApi::class.java)
            .loginByCode(LoginPostBean(email = email, smsCode = code)), listener)
    }

    fun bindPhone(area: String, phone: String, code: String, listener: IHttpCallback<Boolean?>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).bindPhone(area, phone, code), listener)
    }

    fun resetPassword(info: ResetPwdRequestInfo, listener: IHttpCallback<Any?>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).resetPassword(info), listener)
    }

    fun thirdPartyLogin(type: Int, token: String, listener: IHttpCallback<ThirdLoginInfo>) {
        ApiManager.requestWithCallback(
            ApiManager.createService(ILoginApi::class.java).thirdPartyLogin(type, token), listener)
    }

    fun bindRegion(region: String, listener: IHttpCallback<Any>) {
        ApiManager.requestWithCallback(ApiManager.createService(ILoginApi::class.java).bindRegion(region), listener)
    }
}
