/*
 * Drives the SMS code screen: it sends a code, verifies it or logs in with it through the model,
 * and turns each outcome into view calls plus an analytics event. verifyCode branches on the scene
 * type the server returns. The login scene goes through requestLogin to the main page, while the
 * register and reset-password scenes pass area and phone on to the next page. loginWithCode, on
 * success, calls fetchUserStatus, which picks the next page from two completion flags. Each
 * request is subscribed through subscribeWithLifecycle, which ties it to the view's lifecycle.
 */
package app.login.model

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import app.analytics.EventTracker
import app.login.keys.LoginScene
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import app.util.ResourceUtils
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.bean.UserStatus
import com.cynevel.android.login.page.code.ICodeLoginRegisterView
import com.cynevel.android.middleware.callback.ModelCallBack
import com.cynevel.component.componentlib.NetCallBack

class CodeLoginPresenter(view: ICodeLoginRegisterView, model: LoginModel) : BasePresenter<ICodeLoginRegisterView, LoginModel>(view, model) {
    /**
     * Any mode other than registerType, including reset password, is reported as "login". For
     * example, a failed reset-password check sends account_status "login" and verify_result "0".
     */
    private fun reportCodeResult(mode: String, ret: Boolean) {
        EventTracker
                .trackEventPairs(
                        "RegisterLogin_VerifyCodeResult",
                        "account_status" to if (mode != LoginScene.registerType) "login" else "signup",
                        "verify_result" to if (ret) "1" else "0"
                )
    }

    fun sendVerifyCode() {
        val obs = model.requestSmsCode()
        subscribeWithLifecycle(obs, object : ConsumerObserver<Any>() {
            public override fun onError(e: Throwable) {
                super.onError(e)
                // A null or empty error message leaves the view untouched, and only the base
                // observer's handling runs.
                if (e.message?.isNotEmpty() == true) {
                    view.sendCodeFailed(e.message!!)
                }
            }

            public override fun onNext(t: Any) {
                super.onNext(t)
                view.showSendCodeSuccess(model.phone)
                view.sendCodeSuccess()
            }
        })
    }

    fun verifyCode(verifyCode: String?) {
        // A null or empty code never reaches the model and only shows the empty-code dialog.
        if (verifyCode.isNullOrEmpty()) {
            view.showCodeEmptyDialog()
            return
        }
        val obs = model.verifySmsCode(verifyCode)
        subscribeWithLifecycle(obs, object : ConsumerObserver<String>() {
            public override fun onError(e: Throwable) {
                super.onError(e)
                // The code is cleared on both failure and success, so the field is blank for the
                // next attempt.
                view.clearCode()
                if (e.message != null) {
                    view.setTip(e.message, true)
                }
                // No scene comes back on failure, so the report falls back to the scene type held
                // by the model.
                reportCodeResult(model.validCodeType, false)
            }

            public override fun onNext(validCodeType: String) {
                super.onNext(validCodeType)
                view.clearCode()
                //验证成功后显示toast
                view.showValidateSuccessToast()
                // There is no else branch, so an unrecognised scene navigates nowhere but is still
                // reported as a success below.
                when (validCodeType) {
                    LoginScene.loginType -> {
                        //验证码登录
                        requestLogin()
                    }

                    LoginScene.registerType -> {
                        //去注册
                        view.toPasswordLoginWithFinish(model.area, model.phone, model.validCodeType)
                    }

                    LoginScene.resetPswType -> {
                        //重置密码
                        view.toResetPasswordWithFinish(model.area, model.phone)
                    }
                }
                reportCodeResult(validCodeType, true)
            }
        })
    }

    fun loginWithCode(verifyCode: String?) {
        if (verifyCode.isNullOrEmpty()) {
            view.showCodeEmptyDialog()
            return
        }
        // Both loading indicators are turned on before the request, and both callbacks turn them
        // off again.
        view.showTipLoading(true)
        view.showLoading()
        val obs = model.loginWithCode(verifyCode)
        subscribeWithLifecycle(obs, object : ConsumerObserver<LoginResp>() {
            public override fun onError(e: Throwable) {
                view.dismissLoading()
                view.clearCode()
                val message = e.message
                view.setTip(message, true)
                view.showTipLoading(false)
                // The tip is set even when the message is null or empty, but the error dialog
                // needs a non-empty message.
                if (!TextUtils.isEmpty(message)) {
                    view.showLoginErrorDialog(message)
                }
                reportCodeResult(LoginScene.loginType, false)
            }

            public override fun onNext(loginResp: LoginResp) {
                view.dismissLoading()
                view.clearCode()
                view.showTipLoading(false)
                fetchUserStatus()
                reportCodeResult(LoginScene.loginType, true)
            }
        })
    }

    /** 根据用户资料和测试完成情况跳转下一页  */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchUserStatus() {
        // The profile flag is checked first, and test completion matters only once the profile is
        // complete. For example, a complete profile with an unfinished test leads to the measure
        // guide.
        model.checkUserInfoCompletion(object : ModelCallBack<UserStatus> {
            public override fun callSuc(userStatus: UserStatus) {
                if (userStatus.userInfoCompletion) {
                    if (userStatus.personalityTestCompletion) {
                        view.toMainWithFinish()
                    } else {
                        view.toMeasureGuideWithFinish()
                    }
                } else {
                    view.toUserInfoWithFinish()
                }
            }
        })
    }

    /**
     * This path goes straight to the main page on success and skips the profile and test checks
     * used by loginWithCode. An empty failure message is replaced with the generic network-error
     * string.
     */
    private fun requestLogin() {
        model.updatePhone(object : NetCallBack {
            override fun onCallback(success: Boolean, message: String?) {
                if (success) {
                    view.toMainWithFinish()
                } else {
                    //登录失败
                    view.setTip(
                            if (TextUtils.isEmpty(message)) ResourceUtils.getString(R.string.common_net_error_tips) else message,
                            true)
                }
            }
        })
    }
}
