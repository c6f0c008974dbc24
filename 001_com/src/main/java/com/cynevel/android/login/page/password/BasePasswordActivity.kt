/*
 * Drives the password-entry screen and routes the user to the next screen once login settles. The
 * subclass view model supplies `sendState` and `loginResult`, and this activity only observes
 * them: `onCreate2` subscribes, `sendState` shows or hides loading on the send button, and each
 * `loginResult` value opens a screen and closes this one. Typing in the field decides whether the
 * send button is enabled and whether the eye icon shows. `passwordVisible` is the single flag
 * behind both the masking of the field and the icon it shows.
 */
package com.cynevel.android.login.page.password

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.cynevel.android.entity.login.LoginSendState
import com.cynevel.android.entity.login.NormalLoginResult
import com.cynevel.android.login.R
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.region.SetRegionActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.ActivityHelper
import kotlinx.android.synthetic.main.login_act_pwd_input.*
import app.service.main.MainServiceProvider
import app.service.planet.PlanetServiceProvider
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils
import app.util.ScreenUtils

/**
 * desc   : 密码输入页
 */
abstract class BasePasswordActivity<VM : BasePasswordViewModel> : BaseViewModelActivity<VM>() {

    companion object {
        /**
         * Shortest password that enables the send button; a 5-character entry keeps it disabled
         * and a 6-character entry enables it.
         */
        const val PASSWORD_MIN_LENGTH = 6

        /**
         * Intent extra keys; only `KEY_IS_EMAIL` is read in this class, with `false` when the
         * extra is absent.
         */
        const val KEY_IS_EMAIL = "key_is_email"
        const val KEY_PHONE_AREA = "key_phone_area"
        const val KEY_PHONE_NUMBER = "key_phone_number"
        const val KEY_EMAIL_ADDRESS = "key_email_address"
    }

    /**
     * 是否为邮箱登录
     */
    val isEmail: Boolean by lazy { intent.getBooleanExtra(KEY_IS_EMAIL, false) }

    /**
     * 是否显示密码
     */
    private var passwordVisible: Boolean = false

    fun isPasswordVisible() = passwordVisible

    /**
     * Applies the flag to both views, and each view is skipped when it is null, so this is
     * harmless before the layout exists.
     */
    fun setPasswordVisible(visible: Boolean) {
        passwordVisible = visible
        this.etPwdLogin?.let {et ->
            et.inputType = if (visible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            // Switching to a password input type can change the field's typeface, so it is reset
            // to keep the font the same in both modes.
            et.typeface = Typeface.DEFAULT
            // Changing `inputType` can move the cursor, so it is put back after the last character
            // (0 for empty text).
            et.setSelection(et.text?.length ?: 0)
        }

        // Despite its name, this view is the show/hide toggle, and its icon mirrors the current
        // visibility.
        ivPwdClear?.let {
            if (visible) {
                it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.login_icon_password_show))
            } else {
                it.setImageDrawable(ResourceUtils.getDrawable(R.drawable.login_icon_password_closed))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_act_pwd_input
    }

    override fun initView() = initTitleView()

    /**
     * Subclasses that override must call super, or the title loses its status-bar offset and
     * transparent background.
     */
    @CallSuper
    open fun initTitleView() {
        val params = commonTitle.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            // Pushes the title below the status bar by its exact height.
            it.topMargin = ScreenUtils.getStatusBarHeight(this)
            commonTitle.layoutParams = it
        }
        commonTitle.setCurrentBackgroundColor(R.color.transparent)
    }

    @CallSuper
    override fun initEvent() {
        this.commonTitle.setOnLeftClickListener { finish() }

        // Sets the initial masked state and matching icon before the toggle listener starts
        // flipping it.
        setPasswordVisible(false)
        ivPwdClear.singleClick {
            setPasswordVisible(!isPasswordVisible())
        }

        etPwdLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // `?:` binds tighter than `&&`, so a null `s` gives false and short-circuits
                // before `s!!`; the button needs at least `PASSWORD_MIN_LENGTH` characters.
                btnPwdSend.isEnabled = s?.isNotEmpty()?:false && s!!.length >= PASSWORD_MIN_LENGTH

                // The toggle is hidden whenever the field is empty.
                ivPwdClear.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        })

        val help = ActivityHelper(this)
        help.attach()
        help.bindView(R.id.btnPwdSend, DensityUtils.dp2px(24f))
    }

    /**
     * Both observers are bound to the lifecycle owner, so events stop after destroy; called once
     * from `onCreate2`.
     */
    fun observeLoginResult() {
        viewModel.loginResult.observe(lifecycleOwner()) {
            // Hides the keyboard before any navigation, including for results that fall to the
            // empty `else` branch.
            KeyboardUtils.setKeyboardShown(this, false)

            when (it) {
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
                    // If the service provider returns null, nothing launches but the activity
                    // still finishes.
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
        viewModel.sendState.observe(lifecycleOwner()) {
            when (it) {
                LoginSendState.START -> {
                    btnPwdSend?.showLoading()
                }
                LoginSendState.FINISHED -> {
                    btnPwdSend?.hideLoading()
                }
            }
        }
    }

    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)
        observeLoginResult()
    }
}
