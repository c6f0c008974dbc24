/*
 * Runs a third-party sign-in: the platform SDK authorizes the user, the string it returns is sent
 * to the server, and the server's answer becomes a navigation target posted to
 * loginResultLiveData. Loading is shown at the start and dismissed in every callback that ends the
 * flow: SDK cancel, SDK error, server reply or server error. Each failure becomes a
 * ThirdLoginError carrying a message. The tracking callback receives result "2" on cancel, "0" on
 * SDK error, and "1" with the account status on success.
 */
package com.cynevel.android.login.page.phone

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.login.ThirdLoginError
import com.cynevel.android.entity.login.ThirdLoginInfo
import com.cynevel.android.entity.login.ThirdLoginMain
import com.cynevel.android.entity.login.ThirdLoginMatch
import com.cynevel.android.entity.login.ThirdLoginRegion
import com.cynevel.android.entity.login.ThirdLoginResult
import com.cynevel.android.entity.login.ThirdLoginTest
import com.cynevel.android.entity.login.ThirdLoginUserInfo
import com.cynevel.android.entity.login.UserLoginState
import com.cynevel.android.login.R
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.login.util.toThirdLoginType
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.demand.attribution.RegisterFromType
import com.cynevel.android.third.login.SOLoginCallback
import com.cynevel.android.third.login.SOLoginException
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.login.api.LoginRequest
import com.cynevel.android.third.login.BaseLogin
import com.cynevel.android.third.login.LoginPlatformManager
import app.util.ResourceUtils

open class ThirdLoginViewModel : BaseKotlinViewModel() {
    val loginResultLiveData = MutableLiveData<ThirdLoginResult>()

    /**
     * A null reply is reported as a network error. A new registration always goes to the region
     * step. Existing accounts are routed by the state that dispatchLoginModule returns.
     * Unrecognised states are only logged, so nothing is posted for them.
     */
    private fun handleLoginInfo(
        loginInfo: ThirdLoginInfo?,
        trackEvent: (Map<String, String>) -> Unit,
    ) {
        if (loginInfo == null) {
            postError(ResourceUtils.getString(com.cynevel.android.middleware.R.string.common_toast_net_error))
            return
        }
        // The user info is saved before branching, so it is stored for new and returning users
        // alike.
        SoulLoginHelper.saveLoginInfo(loginInfo.userInfoModel)
        if (loginInfo.register) {
            // 注册上报
            trackEvent(mapOf("result" to "1", "account_status" to "signup"))
            SoulLoginHelper.onRegisterSuccess(loginInfo.userInfoModel, RegisterFromType.THIRD_PARTY)
            loginResultLiveData.postValue(ThirdLoginRegion)
        } else {
            // 登录上报
            trackEvent(mapOf("result" to "1", "account_status" to "login"))
            SoulLoginHelper.dispatchLoginModule {
                when (it) {
                    UserLoginState.INPUT_REGION -> {
                        loginResultLiveData.postValue(ThirdLoginRegion)
                    }
                    UserLoginState.INPUT_USER_INFO -> {
                        loginResultLiveData.postValue(ThirdLoginUserInfo)
                    }
                    UserLoginState.WRITE_TEST_QUESTIONS -> {
                        loginResultLiveData.postValue(ThirdLoginTest)
                    }
                    UserLoginState.MATCH_SOUL_USER -> {
                        loginResultLiveData.postValue(ThirdLoginMatch)
                    }
                    UserLoginState.TO_MAIN -> {
                        loginResultLiveData.postValue(ThirdLoginMain)
                    }
                    else -> {
                        SOLogUtil.i("welcome login state: $it")
                    }
                }
            }
        }
    }

    /**
     * Uses postValue rather than setValue, so it can be called from background callbacks.
     */
    fun postError(text: String) {
        loginResultLiveData.postValue(ThirdLoginError(text))
    }

    open fun thirdLogin(
        activity: FragmentActivity,
        thirdPlatform: String,
        thirdTrackEvent: (Map<String, String>) -> Unit = {}
    ) {
        showLoading()
        // For a platform name the manager does not return, this is null and both safe calls are
        // skipped.
        val loginPlatform = LoginPlatformManager.getPlatform(activity, thirdPlatform)
        loginPlatform?.setLoginCallback(object : SOLoginCallback {
            override fun onCancel(platform: BaseLogin) {
                thirdTrackEvent(mapOf("result" to "2"))
                dismissLoading()
                // 取消授权回调
                postError(ResourceUtils.getString(R.string.registerlogin_3rdparty_sdk_errormsg))
            }

            override fun onError(platform: BaseLogin, error: SOLoginException) {
                thirdTrackEvent(mapOf("result" to "0"))
                dismissLoading()
                // 授权错误回调
                postError(ResourceUtils.getString(R.string.registerlogin_3rdparty_sdk_errormsg))
            }

            // The SDK's result string goes to the server unchanged, together with the platform
            // name mapped through toThirdLoginType.
            override fun onSuccess(platform: BaseLogin, result: String) {
                // 授权成功回调
                LoginRequest.thirdPartyLogin(thirdPlatform.toThirdLoginType(), result, object : IHttpCallback<ThirdLoginInfo> {
                    override fun onNext(t: ThirdLoginInfo?) {
                        dismissLoading()
                        handleLoginInfo(t, thirdTrackEvent)
                    }

                    // A null or empty server message falls back to the generic network-error text.
                    override fun onError(errCode: Int, errMsg: String?) {
                        dismissLoading()
                        postError(
                            if (errMsg.isNullOrEmpty()) ResourceUtils.getString(
                                com.cynevel.android.middleware.R.string.common_toast_net_error
                            ) else errMsg
                        )
                    }
                })
            }
        })
        // Authorization starts only after the callback is set, so the callback is already in place
        // when a result arrives.
        loginPlatform?.login()
    }
}
