/*
 * Implements LoginService by opening login-related screens and forwarding phone and code requests.
 * Navigation methods build intents or call the activities' static launchers. The phone-change
 * methods send requests through LoginRequest and wrap the caller's NetCallBack in a nested
 * callback, which reduces each outcome to a true or false flag with an empty message. Saving login
 * data, saving the splash config and fetching the device token are handed to SplashPreferences,
 * SplashAdManager and DeviceTokenReporter.
 */
package app.buildconfig.login

import android.app.Activity
import android.content.Intent
import app.login.api.LoginRequest
import app.login.keys.LoginScene
import app.login.splash.SplashAdManager
import app.splash.push.DeviceTokenReporter
import app.splash.push.SplashPreferences
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.login.LoginOpenInfo
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.code.CodeValidActivity
import com.cynevel.android.login.page.code.VerifyCodeActivity
import com.cynevel.android.login.page.code.VerifyCodeType
import com.cynevel.android.login.page.country.CountryActivity
import com.cynevel.android.login.page.phone.LoginActivity
import com.cynevel.android.login.page.splash.SplashActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.component.componentlib.NetCallBack
import com.cynevel.component.componentlib.service.login.LoginService
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * LoginService 的实现。
 */
class LoginServiceImpl : LoginService {

    /** 跳转到国家选择页面 */
    override fun launchCounrtyForResult(activity: Activity?, selectCode: String?) {
        val intent = Intent(activity, CountryActivity::class.java)
        intent.putExtra("select_code", selectCode)
        // A null activity starts nothing; the picked result returns to that activity's
        // onActivityResult under request code 20001.
        activity?.startActivityForResult(intent, 20001)
    }

    /** 打开启动页并清空当前任务栈 */
    override fun launchSplash(activity: Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from the
        // splash screen cannot return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    /** 构造打开启动页的 Intent，附带 params 参数 */
    override fun getSplashIntent(params: String?): Intent {
        // The intent is built on the application context and carries params as the "params" extra.
        val intent = Intent(MartianApp.getInstance(), SplashActivity::class.java)
        intent.putExtra("params", params)
        return intent
    }

    /** 打开登录页 */
    override fun launchLogin() {
        LoginActivity.start()
    }

    /** 以新任务方式打开登录页 */
    override fun launchLoginNewTask() {
        LoginActivity.logout()
    }

    /** 打开登录页，用于更换手机号 */
    override fun launchLoginForUpdatePhone() {
        val type = LoginScene.changePhoneType
        LoginActivity.start(type)
    }

    override fun verifyForBindPhone(phone: String?, area: String?) =
        VerifyCodeActivity.launchByPhone(area, phone, VerifyCodeType.PHONE_BINDING)

    override fun verifyForChangePhone(phone: String?, area: String?) =
        VerifyCodeActivity.launchByPhone(area, phone, VerifyCodeType.CHANGE_PHONE)

    override fun launchUserInfo() {
        UserInfoActivity.start(true)
    }

    /** 用上次登录的区号和手机号进入验证码页以重置密码 */
    override fun resetPassword() {
        // Both values default to an empty string when nothing was saved under preArea or prePhone.
        val area = PreferenceUtils.getStringByKeyOrDefault("preArea", "")
        val phone = PreferenceUtils.getStringByKeyOrDefault("prePhone", "")
        CodeValidActivity.sendValidCode(area, phone, LoginScene.resetPswType)
    }

    override fun toMeasureGuide(status: Int) {
        MeasureGuideActivity.launch(true, status)
    }

    /** 每次进入 Main 时调用，沿用接口默认实现 */
    override fun enterMainEvery() {
        // Delegates to the default body declared on LoginService; userLogout below does the same.
        super.enterMainEvery()
    }

    /** 用户登出 */
    override fun userLogout() {
        super.userLogout()
    }

    /** 缓存登录数据（区号、手机号等） */
    override fun cacheLoginData(area: String, phone: String, token: String) {
        SplashPreferences.saveLoginInfo(area, phone, token)
    }

    /** 保存启动接口返回的开屏配置 */
    override fun syncOpenApi(loginOpenInfo: LoginOpenInfo) {
        SplashAdManager.saveSplashConfig(loginOpenInfo.splashConfig)
    }

    /** 上传设备 token */
    override fun uploadDeviceToken() {
        DeviceTokenReporter.fetchDeviceToken()
    }

    /** 更换手机号：提交区号、手机号与场景类型 */
    override fun updatePhone(area: String, phone: String, callBack: NetCallBack) {
        // Capacity 3 matches the three entries put here; the type marks the SMS as a phone-change
        // request.
        val params = HashMap<String, String>(3).apply {
            put("area", area)
            put("phone", phone)
            put("type", LoginScene.changePhoneType)
        }
        LoginRequest.sendSmsCode(params, UpdatePhoneCallback(callBack))
    }

    /**
     * Maps a send-SMS result to NetCallBack: any onNext is success, and onError is failure after
     * the base class has handled the error; the message is always empty.
     */
    class UpdatePhoneCallback(private val callBack: NetCallBack) : SimpleHttpCallback<Any>() {
        override fun onNext(t: Any?) {
            callBack.onCallback(true, "")
        }

        override fun onError(errorCode: Int, msg: String) {
            super.onError(errorCode, msg)
            callBack.onCallback(false, "")
        }
    }

    /** 校验验证码 */
    override fun validateCode(area: String, phone: String, code: String, callBack: NetCallBack) {
        // Validation uses the change-phone scene, matching the SMS sent by updatePhone.
        LoginRequest.validateSmsCode(
            area,
            phone,
            code,
            LoginScene.changePhoneType,
            ValidateCodeCallback(callBack)
        )
    }

    class ValidateCodeCallback(private val callBack: NetCallBack) : SimpleHttpCallback<Boolean>() {
        override fun onNext(t: Boolean?) {
            // Any delivered value, whether true, false or null, reports success; only onError
            // reports failure.
            callBack.onCallback(true, "")
        }

        override fun onError(errorCode: Int, msg: String?) {
            super.onError(errorCode, msg)
            callBack.onCallback(false, "")
        }
    }
}
