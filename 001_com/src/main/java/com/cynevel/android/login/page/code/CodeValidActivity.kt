/*
 * Drives the SMS verification-code screen, from sending the code to routing the user once the code
 * has been checked. The static sendValidCode asks LoginRequest for an SMS and opens this screen
 * only when that request succeeds, passing phone, area and code type as extras. createPresenter
 * reads those extras into the lateinit fields and builds the CodeLoginPresenter. init then starts
 * the resend countdown and hands each finished code to the presenter. The presenter calls back
 * through the ICodeLoginRegisterView methods to show tips, toggle the loading animation or move to
 * another screen.
 */
package com.cynevel.android.login.page.code

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.annotation.ViewPolicy
import app.annotation2.StatusBarStyle
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.util.ActivityUtils2
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import com.cynevel.android.login.R
import app.login.api.LoginRequest
import app.login.keys.LoginScene
import app.login.model.CodeInputWatcher
import app.login.model.CodeLoginPresenter
import app.login.model.LoginModel
import com.cynevel.android.login.page.password.PasswordLoginActivity
import com.cynevel.android.login.page.password.ResetPasswordActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.utils.DialogUtils
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.service.main.MainServiceProvider
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.login_act_code_valid.*

/**
 * 验证码输入页面
 */
@ViewPolicy
@StatusBarStyle(show = false)
class CodeValidActivity : BaseActivity<CodeLoginPresenter>(), ICodeLoginRegisterView {
    // Set in createPresenter from the launch intent, and read in init for the phone tip, so
    // createPresenter must run before init.
    private lateinit var area: String
    private lateinit var phone: String
    private lateinit var validCodeType: String
    private val handler = Handler()
    // Seconds left on the resend countdown; it is reset to 60 each time a countdown is started.
    private var time = 60
    // Runs once per second while time is above zero: a countdown started at 60 first shows 59 and
    // re-enables the resend button 59 seconds later, when time reaches 0.
    private val countDownRunnable = object : Runnable {
        override fun run() {
            // Stops a pending tick from touching views after the activity is destroyed; onDestroy
            // also removes the callback.
            if (isDestroyed) {
                return
            }
            time--
            if (time > 0) {
                tvResend.setEnabled(false)
                tvResend.setText(ResourceUtils.getFormattedString(R.string.login_code_resend, time))
                handler.postDelayed(this, 1000)
            } else {
                tvResend.setEnabled(true)
                tvResend.setText(getString(R.string.common_resend))
                // Not reposting the runnable is what ends the loop; removeCallbacks only drops any
                // stray queued copy.
                handler.removeCallbacks(this)
            }
        }
    }

    companion object {
        /**
         * The screen opens only on success; on failure the user just sees a toast with the server
         * message.
         */
        fun sendValidCode(area: String, phone: String, validCodeType: String) {
            val params = HashMap<String, String>(3)
            params["area"] = area
            params["phone"] = phone
            params["type"] = validCodeType
            LoginRequest.sendSmsCode(params, SendCodeCallback(phone, area, validCodeType))
        }

        private class SendCodeCallback(
            private val phone: String,
            private val area: String,
            private val validCodeType: String
        ) : SimpleHttpCallback<Any>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // An empty or null message shows no toast, beyond whatever the superclass's
                // onError does.
                if (!errorMsg.isNullOrEmpty()) {
                    ToastUtils.showText(errorMsg)
                }
            }

            /**
             * The response body is ignored; success alone triggers the launch, and the extra keys
             * here must match the ones createPresenter reads.
             */
            override fun onNext(obj: Any?) {
                ActivityUtils.startActivityWithBuilder(CodeValidActivity::class.java, object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent?) {
                        intent?.putExtra("phone", phone)
                        intent?.putExtra("area", area)
                        intent?.putExtra("validCodeType", validCodeType)
                    }
                })
            }
        }
    }

    // The layout has no status bar, so the back button is pushed down by the status bar height
    // plus 10dp.
    private fun changeTopMarginWithStatusBar() {
        val layoutParams = ivBack.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = DensityUtils.dpToPx(10f) + ScreenUtils.getStatusBarHeight()
        ivBack.layoutParams = layoutParams
    }

    private fun doValidPhone() {
        // Surrounding whitespace is trimmed, and the presenter receives the code even when it is
        // empty.
        val code = etCode.text.toString().trim()

        presenter?.verifyCode(code)
    }

    override fun id(): String {
        return "RegisterLogin_VerifyCode"
    }

    override fun createPresenter(): CodeLoginPresenter {
        phone = intent?.getStringExtra("phone") ?: ""
        area = intent?.getStringExtra("area") ?: ""
        // A missing code type falls back to LoginScene.loginType, while a missing phone or area
        // becomes an empty string.
        validCodeType = intent?.getStringExtra("validCodeType") ?: LoginScene.loginType
        return CodeLoginPresenter(this, LoginModel(area, phone, validCodeType))
    }

    override fun bindEvent() {
        bindClick(R.id.ivBack, Consumer {
            finish()
        })
        bindClick(R.id.tvResend, Consumer {
            // The button is disabled right away, so a second tap cannot start an overlapping
            // countdown before the first tick runs.
            tvResend.isEnabled = false
            time = 60
            //重新发送验证码
            handler.post(countDownRunnable)
            // The countdown restarts before the server answers; failure is reported through
            // sendCodeFailed.
            presenter?.sendVerifyCode()
        })
        bindClick(R.id.tvNoReceived, Consumer {
            // Hides the keyboard before the H5 feedback page opens over this screen.
            ActivityUtils2.setKeyboardShown(this, false)
            val map = HashMap<String, String>(3)
            // 1002:收不到验证码
            map["questionType"] = 1002.toString()
            // 问题描述
            map["questionName"] = ResourceUtils.getString(R.string.login_not_received)
            map["isLogin"] = "0"
            // When no H5 service is available, the tap does nothing.
            if (H5ServiceProvider.getH5Service() != null) {
                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.feedbackUrl, map)
            }

        })
    }

    override fun clearCode() {
        etCode.setText("")
    }

    override fun dismissLoading() {
        lotLoading?.visibility = View.GONE
        lotLoading?.cancelAnimation()
    }

    override fun finish() {
        // The keyboard is hidden on every finish path, including back, navigation and the
        // presenter's routing methods.
        super.finish()
        ActivityUtils2.setKeyboardShown(this, false)
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_code_valid)
        changeTopMarginWithStatusBar()
        // A code has just been sent, so resend starts disabled and the same countdown runs as
        // after a manual resend.
        tvResend.setEnabled(false)
        time = 60
        handler.post(countDownRunnable)
        // Area and phone are joined without a separator, so area 86 and phone 123 show as +86123.
        viewFinder.setText(R.id.tvPhoneTip, getString(R.string.login_verify_code_send_to, "+$area$phone"))

        etCode.addTextChangedListener(object : CodeInputWatcher() {
            // While the field is empty, the underline and resend text are dimmed to the 50% white
            // colour; typing turns them solid white.
            override fun onEmptyStateChanged(isEmpty: Boolean) {
                if (isEmpty) {
                    viewLine.setBackgroundResource(R.color.color_50_ffffff)
                    tvResend.setTextColor(ResourceUtils.getColor(R.color.color_50_ffffff))
                } else {
                    viewLine.setBackgroundColor(Color.WHITE)
                    tvResend.setTextColor(Color.WHITE)
                }
            }

            // Verification is triggered automatically when the watcher reports a complete code,
            // with no submit button involved.
            override fun onCodeComplete() {
                doValidPhone()
            }
        })
        bindClick(R.id.rlRoot, Consumer {
            ActivityUtils2.setKeyboardShown(this, false)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(countDownRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The delay lets the window settle before the field takes focus and the keyboard is shown,
        // and it repeats on every resume.
        etCode.postDelayed(object : Runnable {
            override fun run() {
                etCode.requestFocus()
                ActivityUtils2.setKeyboardShown(etCode, true)
            }
        }, 500)
    }

    override fun sendCodeFailed(message: String) {
        setTip(message, true)
    }

    override fun sendCodeSuccess() {
        setTip(getString(R.string.login_send_to, phone), false)
    }

    // All tips go through the base activity toast, and the error flag only picks the failure or
    // normal style.
    override fun setTip(content: String?, error: Boolean) {
        showSoulToast(if (error) BaseActivity.ToastType.failure() else BaseActivity.ToastType.normal(), content)
    }

    override fun showCodeEmptyDialog() {
        DialogUtils.showMessageDialog(this, getString(R.string.login_input_verify_code_tips))
    }

    override fun showLoading() {
        lotLoading?.visibility = View.VISIBLE
        lotLoading?.playAnimation()
    }

    override fun showLoginErrorDialog(message: String?) {
        DialogUtils.showMessageDialog(this, message)
    }

    override fun showSendCodeSuccess(phone: String) {
        setTip(getString(R.string.login_send_to, phone), false)
    }

    override fun showValidateSuccessToast() {
        setTip(getString(R.string.login_vercode_check_success), false)
    }

    override fun showTipLoading(load: Boolean) {

    }

    override fun toMeasureGuideWithFinish() {

    }

    // The main-screen switch and finish are grouped so the same action can run either delayed or
    // at once.
    override fun toMainWithFinish() {
        val toPersonalHome = {
            MainServiceProvider.getMainService()?.toMainActivity(3, false, true)
            finish()
        }
        // When the field exists, the switch waits 500ms, leaving time for the success tip to show
        // before this screen closes.
        if (etCode != null) {
            etCode.postDelayed(object : Runnable {
                override fun run() {
                    toPersonalHome()
                }
            }, 500)
        } else {
            toPersonalHome()
        }
    }

    override fun toUserInfoWithFinish() {

    }

    // Each route opens the next screen before finishing, so the keyboard is hidden as this one
    // closes.
    override fun toResetPasswordWithFinish(area: String, phone: String) {
        ResetPasswordActivity.launch(area, phone)
        finish()
    }

    override fun toPasswordLoginWithFinish(
        area: String,
        phone: String,
        validCodeType: String
    ) {
        PasswordLoginActivity.launch(area, phone, validCodeType)
        finish()
    }
}
