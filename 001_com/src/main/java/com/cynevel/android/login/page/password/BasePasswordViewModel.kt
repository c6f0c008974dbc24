/*
 * Holds login state for password screens as two LiveData streams, which `BasePasswordActivity`
 * observes. `checkUserLoginState` turns the user's login stage into a `loginResult` navigation
 * target. The send helpers post `START` and `FINISHED` around a request. All writes use
 * `postValue`, so callbacks on background threads can call these methods.
 */
package com.cynevel.android.login.page.password

import androidx.lifecycle.MutableLiveData
import app.analytics.EventTracker
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.login.LoginSendState
import com.cynevel.android.entity.login.NormalLoginResult
import com.cynevel.android.entity.login.UserLoginState
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel

open class BasePasswordViewModel : BaseKotlinViewModel() {

    /**
     * 当前请求的状态
     */
    val sendState = MutableLiveData<LoginSendState>()

    /**
     * 登录结果
     */
    val loginResult: MutableLiveData<NormalLoginResult> = MutableLiveData()

    /**
     * Maps each known stage to one `NormalLoginResult`; any other stage is only logged, so no
     * navigation happens.
     */
    fun checkUserLoginState() {
        SoulLoginHelper.dispatchLoginModule {
            when (it) {
                UserLoginState.INPUT_REGION -> {
                    loginResult.postValue(NormalLoginResult.REGION)
                }
                UserLoginState.INPUT_USER_INFO -> {
                    loginResult.postValue(NormalLoginResult.USER_INFO)
                }
                UserLoginState.WRITE_TEST_QUESTIONS -> {
                    loginResult.postValue(NormalLoginResult.TEST)
                }
                UserLoginState.MATCH_SOUL_USER -> {
                    loginResult.postValue(NormalLoginResult.MATCH)
                }
                UserLoginState.TO_MAIN -> {
                    loginResult.postValue(NormalLoginResult.MAIN)
                }
                else -> {
                    SOLogUtil.i("Password login state: ${it}")
                }
            }
        }
    }

    /**
     * Records whether verification passed, using "1" for success and "0" otherwise.
     */
    fun trackVerifyResult(resu: Boolean) {
        EventTracker.trackEvent("RegisterLoginPassword_ClickNext", "verify_result" to (if (resu) "1" else "0"))
    }

    fun setSendStarted() {
        sendState.postValue(LoginSendState.START)
    }

    fun setSendFinished() {
        sendState.postValue(LoginSendState.FINISHED)
    }
}
