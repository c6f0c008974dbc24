/*
 * Keeps the area code and phone number for phone login and runs the network calls behind that
 * step. Both fields start from saved preferences and may be changed by callers. checkRegistered
 * saves the current pair, then turns the callback request into an Observable that emits one
 * IsRegisterResp or fails with a LoginRegisterException. activateDevice sends the activation
 * request until a success result has been stored.
 */
package login.phone

import app.common.DeviceUtils
import app.buildconfig.login.CountryUtils
import app.login.api.LoginRequest
import app.splash.push.SplashPreferences
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.login.bean.IsRegisterResp
import com.cynevel.android.entity.login.LoginPostBean
import com.cynevel.android.login.exception.LoginRegisterException
import com.cynevel.android.entity.login.CountryItem
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import app.log.Logger

class LoginModel : IModel {

    /**
     * Empty when nothing has been saved under this key.
     */
    var area: String = PreferenceUtils.getStringByKeyOrDefault("preArea", "")

    var phone: String = PreferenceUtils.getStringByKeyOrDefault("prePhone", "")

    fun getCountryItem(): CountryItem = CountryUtils.loadCountryItem(area)

    fun checkRegistered(): Observable<IsRegisterResp?> {
        // Saved before the request starts, so the pair is kept whether or not the check succeeds.
        SplashPreferences.saveLoginInfo(area, phone, "")
        val loginPostBean = LoginPostBean(area, phone)
        // The request sits inside create, so each subscription sends its own request.
        return Observable.create { e ->
            LoginRequest.checkRegistered(loginPostBean, object : SimpleHttpCallback<Boolean>() {
                public override fun onError(errorCode: Int, msg: String?) {
                    super.onError(errorCode, msg)
                    Logger.e("login error$msg")
                    if (e.isDisposed) return
                    // A null msg becomes an empty exception message.
                    e.onError(LoginRegisterException(msg.orEmpty()))
                }

                override fun onNext(isRegister: Boolean?) {
                    // A null result counts as not registered; area and phone are read when the
                    // reply arrives, so they reflect any change made to the fields after the call.
                    e.onNext(IsRegisterResp(isRegister = isRegister == true, area, phone))
                }
            })
        }
    }

    fun activateDevice() {
        // Activation is reported only once per install
        if (!PreferenceUtils.getBooleanByKey("sp_device_activate")) {
            LoginRequest.activateDevice(
                DeviceUtils.getDeviceId(),
                AttributionHelper.latestAttribution().value,
                AttributionHelper.firstAttribution().value,
                DeviceActivateCallback()
            )
        }
    }

    class DeviceActivateCallback : SimpleHttpCallback<Any>() {
        override fun onNext(result: Any?) {
            PreferenceUtils.putBoolean("sp_device_activate", true)
        }
    }
}
