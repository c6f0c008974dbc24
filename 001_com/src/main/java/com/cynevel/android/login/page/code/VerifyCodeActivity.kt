/*
 * Collects a verification code sent to a phone number or email address, then sends the user to the
 * next screen based on the result. The companion launchers put the channel details and a
 * VerifyCodeType into the intent, and lazy properties read them back. The type picks the channel
 * and turns on the extra UI for phone registration. initView and initEvent wire up the code input,
 * resend and help actions, and a finished code is handed to the view model. initObservers reacts
 * to the view model's resendCodeState, loginResult and verifyState: it shows loading, navigates or
 * opens dialogs, and most branches finish this activity.
 */
package com.cynevel.android.login.page.code

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels

import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils

import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.entity.login.NormalLoginResult
import com.cynevel.android.entity.user.ConfirmCallBack
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.BindPhoneEvent
import com.cynevel.android.login.dialog.ThirdLoginDialog
import com.cynevel.android.login.dialog.UploadContactDialog
import com.cynevel.android.login.dialog.VerifyErrorDialog
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.password.PasswordRegisterActivity
import com.cynevel.android.login.page.password.PasswordResetActivity
import com.cynevel.android.login.page.phone.ThirdLoginActivity
import com.cynevel.android.login.page.region.SetRegionActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.login.view.CodeResendView
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.exts.showKeyboard
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.middleware.view.SeparatedEditText

import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.util.event.EventBusUtils
import app.analytics.EventTracker
import app.service.main.MainServiceProvider
import app.service.planet.PlanetServiceProvider
import app.service.user.UserServiceProvider

@DisableFloatWindow
@StatusBar(show = false)
class VerifyCodeActivity : ThirdLoginActivity<VerifyCodeViewModel>() {
    override fun getLayoutId() = R.layout.login_act_verify_code

    /**
     * These intent extra keys are shared by the launchers and the lazy readers below, so both
     * sides must use the same constants.
     */
    companion object {
        const val PHONE_AREA_KEY = "key_phone_area"
        const val PHONE_NUMBER_KEY = "key_phone_number"
        const val EMAIL_ADDRESS_KEY = "key_email_address"
        const val VERIFY_CODE_TYPE_KEY = "key_verify_code_type"

        /**
         * An email launch stores only the address and the type, so phoneArea and phoneNumber fall
         * back to empty strings here. A phone launch likewise leaves emailAddress empty.
         */
        fun launchByEmail(emailAddress: String?, type: VerifyCodeType) {
            // the activity itself is opened from the callback once the router lets it through
            VerifyCodeHelper.startEmailVerify(emailAddress, type) {
                ActivityUtils.startActivityWithBuilder(VerifyCodeActivity::class.java) { intent ->
                    intent.putExtra(EMAIL_ADDRESS_KEY, emailAddress)
                    intent.putExtra(VERIFY_CODE_TYPE_KEY, type)
                }
            }
        }

        fun launchByPhone(phoneArea: String?, phoneNumber: String?, type: VerifyCodeType) {
            VerifyCodeHelper.startPhoneVerify(phoneArea, phoneNumber, type) {
                ActivityUtils.startActivityWithBuilder(VerifyCodeActivity::class.java) { intent ->
                    intent.putExtra(PHONE_AREA_KEY, phoneArea)
                    intent.putExtra(PHONE_NUMBER_KEY, phoneNumber)
                    intent.putExtra(VERIFY_CODE_TYPE_KEY, type)
                }
            }
        }
    }

    override val viewModel by viewModels<VerifyCodeViewModel>()

    /**
     * Precondition: the activity must be started with VERIFY_CODE_TYPE_KEY, as both launchers do.
     * Otherwise the cast of a missing extra throws the first time verifyType is read.
     */
    private val verifyType by lazy {
        intent.getSerializableExtra(VERIFY_CODE_TYPE_KEY) as VerifyCodeType
    }

    /**
     * A missing extra becomes an empty string so string building never inserts "null". For
     * example, area "1" and number "5550100" give "+15550100", while an email launch gives just
     * "+".
     */
    private val phoneArea by lazy {
        intent.getStringExtra(PHONE_AREA_KEY) ?: ""
    }

    private val phoneNumber by lazy {
        intent.getStringExtra(PHONE_NUMBER_KEY) ?: ""
    }

    private val emailAddress by lazy {
        intent.getStringExtra(EMAIL_ADDRESS_KEY) ?: ""
    }

    /**
     * One highlighter instance serves both tvVerifyTip and tvVerifyCodeTips, which is why initView
     * calls reset before each bindView.
     */
    private val textHighLightUtil by lazy {
        TextHighLightUtil().apply {
            setHighlightColor(ResourceUtils.getColor(R.color.color_s_00))
        }
    }

    /**
     * This is a getter, so the channel is asked of LoginRouter again on every access rather than
     * cached.
     */
    private val isEmailChannel
        get() = VerifyCodeHelper.isEmailType(verifyType)

    private val isPhoneRegister
        get() = verifyType == VerifyCodeType.PHONE_REGISTER

    override fun id(): String = "RegisterLogin_VerifyCode"

    override fun initEvent() {
        findViewById<CommonTitleView>(R.id.commonTitle).setOnLeftClickListener {
            finish()
        }
        // On the phone channel the resend click first shows a confirm dialog with the number as
        // "area number", separated by a space. Only confirming resends the code, and the countdown
        // is started by hand there. On the email channel the resend view's own callback is used
        // instead.
        if (!isEmailChannel) {
            // phone numbers are confirmed by the user before a new code is sent
            findViewById<CodeResendView>(R.id.tvVerifyResend).singleClick {
                DialogUtils.showTwoButtonDialogWithTexts(this, ResourceUtils.getFormattedString(R.string.login_phone_number_format_confirm_popup_content, "$phoneArea $phoneNumber"),
                    ResourceUtils.getString(R.string.login_phone_number_format_confirm_popup_button_re_enter), ResourceUtils.getString(R.string.login_phone_number_format_confirm_popup_button_confirm), "",
                    object : DialogUtils.OnBtnClick {
                        // The re-enter button finishes this whole activity, not just the dialog.
                        override fun cancel() {
                            finish()
                        }

                        override fun sure() {
                            viewModel.sendSmsCode(phoneArea, phoneNumber, verifyType)
                            findViewById<CodeResendView>(R.id.tvVerifyResend).startCountdown()
                        }
                    })
            }
        } else {
            findViewById<CodeResendView>(R.id.tvVerifyResend).setResendCallback {
                viewModel.sendEmailCode(emailAddress, verifyType)
            }
        }
        // The tips text does two jobs: for phone registration it opens third-party login after
        // permissions are granted, and for every other type it opens a help page.
        findViewById<TextView>(R.id.tvVerifyCodeTips).singleClick {
            KeyboardUtils.setKeyboardShown(this, false)
            if (isPhoneRegister) {
                EventTracker.trackClick("RegisterLoginVerifyCode_ClickMoreOptions")
                requestPermission {
                    ThirdLoginDialog.show(this) { platform ->
                        EventTracker.track("RegisterLoginVerifyCode_Click3rdParty", "3rd_party_button" to platform)
                        // The tracking map starts with the platform, then takes the view model's
                        // params. Because putAll overwrites, a "3rd_party_button" key in params
                        // replaces the platform value.
                        viewModel.thirdLogin(this, platform) { params ->
                            val map = hashMapOf("3rd_party_button" to platform)
                            map.putAll(params)
                            EventTracker.trackClick("RegisterLoginVerifyCode_3rdPartyResult", map)
                        }
                    }
                }
            } else {
                VerifyCodeHelper.openHelpPage(1002)
            }
        }
        // The focus request is posted to the input view's queue, so it runs after the current
        // setup code has finished.
        findViewById<SeparatedEditText>(R.id.etVerifyCode).post { focusVerifyCodeInput() }
        findViewById<TextView>(R.id.tvVerifyFeedback).singleClick {
            EventTracker.track("RegisterLogin_VerifyCodeClickFAQ",
                "account_status" to VerifyCodeHelper.accountStatus(verifyType), "verify_channel" to if (!isEmailChannel) "phone" else "email")
            VerifyCodeHelper.openHelpPage(1008)
        }
    }

    override fun initView() {
        // With the status bar hidden by the class annotation, the title is pushed down by the
        // status bar height. This only happens when its layout params support margins.
        val commonTitle = findViewById<CommonTitleView>(R.id.commonTitle)
        (commonTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = ScreenUtils.getStatusBarHeight(this@VerifyCodeActivity)
            commonTitle.layoutParams = params
        }
        commonTitle.setCurrentBackgroundColor(R.color.transparent)
        // The highlighter is cleared before it is bound to the first TextView.
        textHighLightUtil.reset()
        findViewById<TextView>(R.id.tvVerifyTip).also { tvVerifyTip ->
            textHighLightUtil.bind(tvVerifyTip)
            // The same string is formatted into the tip and then highlighted, so the highlighted
            // text matches exactly what is shown: "+15550100" for phone, or the raw address for
            // email.
            val addressText = if (!isEmailChannel) "+$phoneArea$phoneNumber" else emailAddress
            tvVerifyTip.text = ResourceUtils.getFormattedString(R.string.login_verify_code_send_to, addressText)
            textHighLightUtil.highlight(addressText)
        }
        findViewById<SeparatedEditText>(R.id.etVerifyCode).setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            // the entered code is submitted for verification once the input is complete
            override fun textCompleted(text: CharSequence?) {
                // The code is trimmed before submission. If the view or its text is null, the
                // null-safe chain skips verification entirely.
                findViewById<SeparatedEditText>(R.id.etVerifyCode)?.text?.toString()?.trim()?.also { verifyCode ->
                    if (!isEmailChannel) {
                        viewModel.verifySmsCode(phoneArea, phoneNumber, verifyType, verifyCode)
                    } else {
                        viewModel.verifyEmailCode(emailAddress, verifyType, verifyCode)
                    }
                }
            }

            // Changes in input state are ignored; only a finished input triggers any action.
            override fun textChanged(text: CharSequence?) {

            }
        })
        // For phone registration the highlighter is reset and moved to the tips view, so the
        // signup word inside the formatted option text is highlighted.
        if (isPhoneRegister) {
            val optionStr = ResourceUtils.getString(R.string.common_signup)
            findViewById<TextView>(R.id.tvVerifyCodeTips).also { tvVerifyCodeTips ->
                tvVerifyCodeTips.text = ResourceUtils.getFormattedString(R.string.signup_more_options, optionStr)
                textHighLightUtil.reset()
                textHighLightUtil.bind(tvVerifyCodeTips)
                textHighLightUtil.highlight(optionStr)
            }
        } else {
            findViewById<TextView>(R.id.tvVerifyCodeTips).text = ResourceUtils.getString(R.string.login_verify_code_not_received)
        }
    }

    override fun initObservers() {
        // START shows the loading view. FINISHED hides it and clears the entered digits so the new
        // code can be typed from scratch. Any other state leaves the UI unchanged apart from
        // hiding the keyboard.
        viewModel.resendCodeState.observe(lifecycleOwner()) { state ->
            KeyboardUtils.setKeyboardShown(this, false)
            when (state) {
                ResendCodeState.START -> showLoading()
                ResendCodeState.FINISHED -> {
                    hideLoading()
                    findViewById<SeparatedEditText>(R.id.etVerifyCode)?.setText("")
                }
                else -> {
                }
            }
        }

        // Each known login result opens its destination and finishes this screen. Any other value
        // keeps the user here.
        viewModel.loginResult.observe(lifecycleOwner()) { result ->
            KeyboardUtils.setKeyboardShown(this, false)
            when (result) {
                NormalLoginResult.REGION -> {
                    SetRegionActivity.start()
                    finish()
                }
                NormalLoginResult.USER_INFO -> {
                    UserInfoActivity.start(true)
                    finish()
                }
                NormalLoginResult.TEST -> {
                    MeasureGuideActivity.launch(false, 1)
                    finish()
                }
                NormalLoginResult.MATCH -> {
                    // If the planet or main service holder has no service, nothing is launched,
                    // but the activity still finishes.
                    PlanetServiceProvider.getPlanetService()?.launchMeasureResultFromSplash()
                    finish()
                }
                NormalLoginResult.MAIN -> {
                    MainServiceProvider.getMainService()?.toMainActivity(0, true, false)
                    finish()
                }
                else -> {
                }
            }
        }

        // verifyState carries typed outcomes. The register and reset outcomes forward the verified
        // contact details to the password screens and then finish.
        viewModel.verifyState.observe(lifecycleOwner()) {
            KeyboardUtils.setKeyboardShown(this, false)
            when (it) {
                is PhoneRegisterOutcome -> {
                    PasswordRegisterActivity.launchWithPhone(it.phoneArea, it.phoneNumber)
                    finish()
                }
                is EmailRegisterOutcome -> {
                    PasswordRegisterActivity.launchWithEmail(it.email)
                    finish()
                }
                is PhoneResetOutcome -> {
                    PasswordResetActivity.startByPhone(it.phoneArea, it.phoneNumber)
                    finish()
                }
                is EmailResetOutcome -> {
                    PasswordResetActivity.startByEmail(it.email)
                    finish()
                }
                is BindPhoneOutcome -> {
                    // This activity finishes only when the success dialog is confirmed, right
                    // after the BindPhoneEvent with the bound number is posted. If the user
                    // service is null, no dialog appears and the screen stays open.
                    UserServiceProvider.getUserService()?.showBindPhoneNumSuccDialog(supportFragmentManager, object : ConfirmCallBack {
                        override fun confirm() {
                            EventBusUtils.post(BindPhoneEvent(it.phoneArea, it.phoneNumber))
                            finish()
                        }
                    }, it.phoneArea, it.phoneNumber)
                }
                is VerifyErrorOutcome -> {
                    // The error dialog passes the chosen index: 0 and 1 open UploadContactDialog
                    // with the contact string and that index, 2 opens the help page, and any other
                    // index does nothing. The screen is not finished.
                    VerifyErrorDialog.show(this) { index ->
                        when (index) {
                            0, 1 -> {
                                UploadContactDialog.show(this, if (isEmailChannel) emailAddress else "+$phoneArea$phoneNumber", index)
                            }
                            2 -> {
                                VerifyCodeHelper.openHelpPage(1008)
                            }
                        }
                    }
                }
                is MainOutcome -> {
                    MainServiceProvider.getMainService()?.toMainActivity(3, true, false)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * These are the same account_status and verify_channel values that the FAQ click sends, so
     * page-level and click tracking share the same dimensions.
     */
    override fun params(): MutableMap<String, Any> {
        val verifyChannel = if (isEmailChannel) "email" else "phone"
        return mutableMapOf("account_status" to VerifyCodeHelper.accountStatus(verifyType), "verify_channel" to verifyChannel)
    }

    private fun hideLoading() {
        // The loading view is looked up null-safely, so a layout without it simply skips the call.
        // showLoading makes the view visible before starting its call, and this method calls first
        // and hides afterwards.
        findViewById<LottieAnimationView>(R.id.lotVerifyLoading)?.also {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

    override fun showLoading() {
        findViewById<LottieAnimationView>(R.id.lotVerifyLoading)?.also {
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }

    private fun focusVerifyCodeInput() {
        findViewById<SeparatedEditText>(R.id.etVerifyCode)?.also {
            it.requestFocus()
            it.showKeyboard()
        }
    }

    /**
     * afterGranted runs only when the permission result is true; a denial does nothing at all. The
     * returned disposable is added to compositeDisposable when that is non-null, tying the request
     * to the activity's disposal.
     */
    private fun requestPermission(afterGranted: () -> Unit) {
        val disposable = SoulLoginHelper.requestPermissions(this) {
            if (it) {
                afterGranted()
            }
        }
        disposables.add(disposable)
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden every time the activity starts, including when the user returns
        // from another screen.
        KeyboardUtils.setKeyboardShown(this, false)
    }
}
