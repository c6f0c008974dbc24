/*
 * Wraps the password-login and register HTTP calls as RxJava Observables. On success it stores the
 * session (token, user, region) before emitting the response. On failure it emits a
 * LoginRegisterException carrying the server message, unless the subscriber has already been
 * disposed. It also checks, through the planet service, whether a measurement is required, and
 * judges profile completeness from the cached current user.
 */
package app.login.model2

import app.avatar.DataCenter
import app.avatar.UserDao
import app.buildconfig.login.CountryUtils
import app.log.Logger
import app.login.api.LoginRequest
import app.service.planet.PlanetServiceProvider
import app.splash.push.SplashPreferences
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.login.exception.LoginRegisterException
import com.cynevel.android.middleware.callback.ModelCallBack
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import java.util.Calendar

class LoginModel : IModel {

    // 保存用户登录信息的通用方法
    private fun saveUserSession(token: String, user: Mine?, area: String, phone: String, region: String) {
        // Login info is saved to preferences and DataCenter first, and the user row is written
        // only when one was converted. The config refresh runs last, after the token and region
        // are stored.
        SplashPreferences.saveLoginInfo(area, phone, token)
        DataCenter.onRefreshToken(user, token)
        user?.let { UserDao.insertUser(it) }
        DataCenter.setRegion(region)
        ConfigHelper.refresh()
    }

    // region - 波尔评测

    fun checkMeasureRequired(callBack: ModelCallBack<Boolean>) {
        val planetService = PlanetServiceProvider.getPlanetService()
        // Without a planet service the callback is not called at all. Otherwise the request's
        // success flag is passed through as the result, so a failed request reads as false.
        if(planetService!=null) {
            planetService.isMeasureRequired(object : NetCallBack {
                override fun onCallback(success: Boolean, message: String?) {
                    callBack.callSuc(success)
                }
            })
        }
    }

    // 用户资料是否不完整
    fun isProfileIncomplete(): Boolean {
        val user = DataCenter.mine
        // Besides the check, each call also writes true to the preference keyed by
        // sp_set_permissions.
        PreferenceUtils.putBooleanByResId(R.string.sp_set_permissions, true)
        // Any one missing field counts, e.g. a user with birthday 0 and everything else filled in
        // is incomplete.
        return user == null ||
                user.signature == null ||
                user.birthday == 0L ||
                user.gender == -1 ||
                user.avatarUrl == null
    }
    //endregion

    // 登录相关
    fun loginWithPassword(area: String, phone: String, pwd: String): Observable<LoginResp> {
        return Observable.create { emitter ->
            val loginPostBean = LoginPostBean(area, phone, pwd)
            LoginRequest.loginByPassword(loginPostBean, object : SimpleHttpCallback<LoginResp>() {

                override fun onError(errorCode: Int, message: String?) {
                    super.onError(errorCode, message)
                    // With RxJava's create emitter, onError after disposal would be routed to the
                    // global error handler instead, so a disposed subscriber gets nothing.
                    if (emitter.isDisposed())
                        return
                    emitter.onError(LoginRegisterException(message))
                }

                override fun onNext(loginResp: LoginResp) {
                    // When userInfoModel is absent, empty strings are stored as the token and
                    // region.
                    val token = loginResp.userInfoModel?.token ?: ""
                    val user = CountryUtils.toMine(loginResp.userInfoModel)
                    val region = loginResp.userInfoModel?.region ?: ""
                    saveUserSession(token, user, area, phone, region)
                    emitter.onNext(loginResp)
                }
            })
        }
    }

    fun register(
        area: String,
        phone: String,
        pwd: String,
        storeType: String,
        deviceBrand: String
    ): Observable<LoginResp> {
        return Observable.create { emitter ->
            val loginPostBean = LoginPostBean(
                area,
                phone,
                pwd,
                storeType,
                deviceBrand
            )
            LoginRequest.register(loginPostBean, object : SimpleHttpCallback<LoginResp>() {

                override fun onError(errorCode: Int, message: String?) {
                    super.onError(errorCode, message)
                    if (emitter.isDisposed()) {
                        return
                    }
                    emitter.onError(LoginRegisterException(message))
                }

                override fun onNext(loginResp: LoginResp) {
                    // The per-user flag key is built from the id, e.g. id 42 gives "is_new_42".
                    PreferenceUtils.putBoolean("is_new_" + loginResp.userInfoModel?.id, true)
                    val token = loginResp.userInfoModel?.token?:""
                    val user = CountryUtils.toMine(loginResp.userInfoModel)
                    val region = loginResp.userInfoModel?.region ?: ""
                    saveUserSession(token, user, area, phone, region)
                    // Attribution is notified only after the new session has been stored.
                    AttributionHelper.onUserRegister()
                    Logger.log(
                        "register day = "
                                + Calendar.getInstance()[Calendar.YEAR] + "," + Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                    )
                    // Stored as "YEAR,DAY_OF_YEAR,0", with each field read from a separate
                    // Calendar instance.
                    PreferenceUtils.putString(
                        "sp_register_day",
                        Calendar.getInstance()[Calendar.YEAR].toString() + "," + Calendar.getInstance()[Calendar.DAY_OF_YEAR] + ",0"
                    )
                    emitter.onNext(loginResp)
                }
            })
        }
    }
    //endregion
}
