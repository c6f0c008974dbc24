/*
 * Drives phone login on top of LoginRequest by wrapping each callback request in an Observable.
 * The request is sent only when the Observable is subscribed, and again on every subscription.
 * Failures reach subscribers as ResponseException, with a fallback text when the server message is
 * empty. A successful code login writes the token, user and region into local stores and then
 * refreshes config. The completion check reads the cached user and may ask the planet service
 * about a pending test.
 */
package app.login.model

import app.avatar.DataCenter
import app.avatar.UserDao
import app.buildconfig.login.CountryUtils
import app.login.api.LoginRequest
import app.login.keys.LoginParamKeys
import app.splash.push.SplashPreferences
import app.log.Logger
import app.service.planet.PlanetServiceProvider
import app.service.user.UserServiceProvider
import app.util.ResourceUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.bean.UserStatus
import com.cynevel.android.middleware.callback.ModelCallBack
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description: 登录功能 model层
 */
class LoginModel(var area: String, var phone: String, var validCodeType: String) : IModel {

    fun verifySmsCode(code: String): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            LoginRequest.validateSmsCode(
              area,
              phone,
              code,
              validCodeType,
              object : SimpleHttpCallback<Boolean>() {
                override fun onNext(aBoolean: Boolean?) {
                    // Emits validCodeType on any success callback, whatever the Boolean carries,
                    // so subscribers learn which scene was verified rather than the server's
                    // answer.
                    emitter.onNext(validCodeType)
                }

                override fun onError(errorCode: Int, s: String?) {
                    super.onError(errorCode, s)
                    // Once the subscriber has disposed, the error is dropped here instead of going
                    // to the disposed emitter, which RxJava would route to its global error
                    // handler. The other error callbacks in this class follow the same pattern.
                    if (emitter.isDisposed) {
                        return
                    }
                    if (s == null || s.isEmpty()) {
                        emitter.onError(ResponseException(ResourceUtils.getString(R.string.common_connect_exception)))
                    } else {
                        emitter.onError(ResponseException(s))
                    }
                }
            },
            )
        }
    }

    fun loginWithCode(code: String): Observable<LoginResp> {
        return Observable.create { emitter: ObservableEmitter<LoginResp> ->
            LoginRequest.loginByPhoneCode(area, phone, code, object : SimpleHttpCallback<LoginResp>() {
                override fun onNext(resp: LoginResp?) {
                    // A null response, or one without userInfoModel, is treated as a failure,
                    // since saveLoginInfo needs the user info to build the token and Mine.
                    if (resp?.userInfoModel == null) {
                        emitter.onError(ResponseException("response has no user info"))
                    } else {
                        // The response is emitted before saveLoginInfo runs, so a subscriber that
                        // reacts synchronously sees the cache not yet updated.
                        emitter.onNext(resp)
                        saveLoginInfo(resp, area, phone)
                    }
                }

                override fun onError(what: Int, msg: String?) {
                    super.onError(what, msg)
                    if (emitter.isDisposed) {
                        return
                    }
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("success", false)
                        jsonObject.put("msg", msg)
                    } catch (e: JSONException) {
                    }
                    if (msg == null || msg.isEmpty()) {
                        emitter.onError(ResponseException(ResourceUtils.getString(R.string.common_connect_exception)))
                    } else {
                        emitter.onError(ResponseException(msg))
                    }
                }
            })
        }
    }

    fun requestSmsCode(): Observable<Any> {
        // The map is filled when requestSmsCode is called, not at subscription. Changing area or
        // phone afterwards does not affect an Observable already created. Capacity 3 matches its
        // three keys.
        val map = HashMap<String, String>(3)
        map[LoginParamKeys.AREA_KEY] = area
        map[LoginParamKeys.PHONE_KEY] = phone
        map["type"] = validCodeType
        return Observable.create { emitter: ObservableEmitter<Any> ->
            LoginRequest.sendSmsCode(map, object : SimpleHttpCallback<Any>() {
                // A success that carries no data is emitted as a plain value (RxJava takes no null).
                override fun onNext(o: Any?) {
                    Logger.debug("获取验证码成功")
                    emitter.onNext(o ?: Any())
                }

                override fun onError(what: Int, msg: String?) {
                    super.onError(what, msg)
                    if (emitter.isDisposed) {
                        return
                    }
                    if (msg == null || msg.isEmpty()) {
                        emitter.onError(ResponseException(ResourceUtils.getString(R.string.common_connect_exception)))
                    } else {
                        emitter.onError(ResponseException(msg))
                    }
                }
            })
        }
    }

    /**
     * 更新用户登陆信息
     */
    fun updatePhone(callback: NetCallBack) {
        // When no user service is available, the safe call skips the update and the callback is
        // never invoked.
        UserServiceProvider.getUserService()?.updatePhone(phone, area, callback)
    }

    /**
     * check user info completion
     */
    fun checkUserInfoCompletion(callback: ModelCallBack<UserStatus>) {
        val status = UserStatus()
        val mine = DataCenter.mine
        // Info counts as incomplete when there is no cached user, signature or avatarUrl is null,
        // birthday is 0 or gender is -1. For example, a user with every field set but gender -1
        // gets userInfoCompletion false, and the callback fires at once without the test check.
        val imcompleted = (mine?.signature == null || mine.birthday == 0L
                || mine.avatarUrl == null || mine.gender == -1)
        status.userInfoCompletion = !imcompleted
        if (imcompleted) {
            callback.callSuc(status)
        } else {
            checkMeasureRequired(status, callback)
        }
    }

    private fun checkMeasureRequired(status: UserStatus, back: ModelCallBack<UserStatus>) {
        // Without a planet service this returns, and the callback passed to
        // checkUserInfoCompletion is never called.
        if (PlanetServiceProvider.getPlanetService() == null) {
            return
        }
        PlanetServiceProvider.getPlanetService().isMeasureRequired(object : NetCallBack {
            override fun onCallback(notCompleted: Boolean, message: String?) {
                // notCompleted true means the test is still required, so it is inverted into
                // personalityTestCompletion; the message is ignored.
                status.personalityTestCompletion = !notCompleted
                back.callSuc(status)
            }
        })
    }

    private fun saveLoginInfo(resp: LoginResp, area: String, phone: String) {
        // Token and region fall back to empty strings when missing; the caller has already checked
        // that userInfoModel is not null.
        val token = resp.userInfoModel?.token ?: ""
        val mine = CountryUtils.toMine(resp.userInfoModel)
        val region = resp.userInfoModel?.region ?: ""
        cacheUserInfo(token, mine, area, phone, region)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("success", true)
            jsonObject.put("msg", "成功")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ConfigHelper.refreshConfig()
    }

    /**
     * 缓存用户信息
     */
    private fun cacheUserInfo(token: String, mine: Mine, area: String, phone: String, region: String) {
        // Stores the login details in preferences, then hands the token and user to DataCenter,
        // sets the region, and finally inserts the user into the local database.
        SplashPreferences.saveLoginInfo(area, phone, token)
        DataCenter.onRefreshToken(mine, token)
        DataCenter.setRegion(region)
        UserDao.insertUser(mine)
    }
}
