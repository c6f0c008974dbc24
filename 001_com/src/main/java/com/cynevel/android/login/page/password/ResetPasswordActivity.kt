/*
 * Screen for setting a new password for an account identified by an area and a phone number, both
 * passed in by launch as intent extras and read back in init. Tapping next trims the typed
 * password and sends it to the user service's updatePassword. On success it signs in with the same
 * password through the presenter. The presenter handles text changes and the visibility toggle and
 * answers through the view callbacks here, which swap the eye icon, input type, loading animation
 * and next button. A soft-keyboard listener moves the bottom layout so it stays above the
 * keyboard.
 */
package com.cynevel.android.login.page.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.annotation.ViewPolicy
import app.annotation2.StatusBarStyle
import app.click.SimpleTextWatcher
import app.login.model2.LoginModel
import app.login.model2.PasswordLoginPresenter
import app.util.DensityUtils
import app.util.ScreenUtils

import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil

import com.airbnb.lottie.LottieAnimationView
import app.avatar.DataCenter
import com.cynevel.android.login.R
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.view.FontEditText
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.component.componentlib.NetCallBack
import app.service.main.MainServiceProvider
import app.service.user.UserServiceProvider

import io.reactivex.functions.Consumer

@ViewPolicy
@StatusBarStyle(show = false)
class ResetPasswordActivity : BaseActivity<PasswordLoginPresenter>(), IPwdLoginRegisterView {
    /**
     * Filled in init from the intent extras and null when the extra is absent. Both are
     * force-unwrapped before signing in, so a launch without them fails at that point.
     */
    internal var phone: String? = null
    internal var area: String? = null
    /**
     * Pushes the back button below the status bar by the status bar height plus 10dp. For example,
     * a 72px status bar at density 3 gives 72 + 30 = 102px. Assigning layoutParams back makes the
     * view lay out again with the new margin.
     */
    private fun changeTopMarginWithStatusBar() {
        (findViewById<ImageView>(R.id.ivBack)!!.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    topMargin = (ScreenUtils.getStatusBarHeight() + DensityUtils.dpToPx(10f))
                }.also {
                    findViewById<ImageView>(R.id.ivBack)!!.layoutParams = it
                }
    }

    override fun createPresenter() = PasswordLoginPresenter(this, LoginModel())

    override fun bindEvent() {
        bindClick(R.id.ivBack, Consumer {
            finish()
        })
        // The presenter decides which of setPasswordVisible or setPasswordInvisible to call.
        bindClick(R.id.loginPwdVisible, Consumer {
            presenter?.togglePasswordVisibility()
        })
        findViewById<FontEditText>(R.id.etPwd)!!.addTextChangedListener(object : SimpleTextWatcher() {

            // Every edit goes to the presenter. The next button starts disabled in init, and
            // enableConfirm is the hook that switches it.
            override fun afterTextChanged(s: Editable) {
                presenter?.onPasswordChanged(s)
            }
        })
        bindClick(R.id.next, Consumer {
            // Disables next so repeat taps can't send a second request while this one runs. Within
            // this callback, only the failure branch turns it back on.
            showTipLoading(true)
            // The trim removes leading and trailing characters at or below a space, control
            // characters included, so " abc\n" is sent as "abc". If no user service is returned,
            // nothing is sent.
            UserServiceProvider.getUserService()?.updatePassword(
                    findViewById<EditText>(R.id.etPwd)!!.text.toString().trim { it <= ' ' },
                    object : NetCallBack {
                        override fun onCallback(isSuccess: Boolean, detailMsg: String?) {
                            if (isSuccess) {
                                // The main activity is opened only when a user id is already
                                // stored and a main service exists. Either way, login follows.
                                if (!(TextUtils.isEmpty(DataCenter.getUserId())) && MainServiceProvider.getMainService() != null) {
                                    MainServiceProvider.getMainService()?.toMainActivity(
                                            3,
                                            true,
                                            true
                                    )
                                }
                                // Signs in with the same trimmed password, so the session uses the
                                // value just saved.
                                presenter?.loginByPassword(
                                        area!!,
                                        phone!!,
                                        findViewById<EditText>(R.id.etPwd)!!.text.toString().trim { it <= ' ' }
                                )
                            } else {
                                // Re-enables next so the user can try again.
                                showTipLoading(false)
                            }
                        }
                    }
            )

        })
        // Posting delays the focus request until the view is laid out.
        findViewById<FontEditText>(R.id.etPwd)!!.post {
            // 布局完成后让密码框获取焦点
            findViewById<FontEditText>(R.id.etPwd)!!.requestFocus()
        }
    }

    /**
     * Reverses showLoading: hides the animation and brings the next button back.
     */
    override fun dismissLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.next)!!.visibility = View.VISIBLE
    }

    override fun enableConfirm(enable: Boolean) {
        findViewById<ImageView>(R.id.next)!!.isEnabled = enable
    }

    override fun clearVisibleDrawable() {
    }

    /**
     * setContentView must run first, because every findViewById call below depends on the inflated
     * layout.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_pwd)
        changeTopMarginWithStatusBar()
        phone = intent.getStringExtra(PARAM_PHONE)
        area = intent.getStringExtra(PARAM_AREA)
        // The shared password-login layout is reused here with a new title and hint, and its
        // code-login entry is hidden.
        findViewById<FontTextView>(R.id.pwdTitle)!!.text = getString(R.string.login_new_password)
        findViewById<FontEditText>(R.id.etPwd)!!.setHint(R.string.login_reset_password_hint)
        //设置不可点击
        findViewById<ImageView>(R.id.next)!!.isEnabled = false
        findViewById<TextView>(R.id.codeLogin)!!.visibility = View.GONE

        // 软键盘处理
        KeyboardUtil().attachKeyboardListener(this, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            // The margin is the keyboard height minus the navigation bar height. For example, 800
            // - 126 = 674px keeps the layout right above the keyboard.
            override fun keyBoardShow(height: Int) {
                findViewById<FrameLayout>(R.id.bottomLayout)!!.let {
                    val params = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // 软键盘显示
                        bottomMargin = height - ScreenUtils.getNavigationBarHeight(this@ResetPasswordActivity)
                    }
                    it.layoutParams = params
                }
            }

            // Resets the margin to a fixed 24dp, whatever it was before.
            override fun keyBoardHide(height: Int) {
                findViewById<FrameLayout>(R.id.bottomLayout)!!.let {
                    val params = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // 软键盘收起
                        bottomMargin = DensityUtils.dpToPx(24F)
                    }
                    it.layoutParams = params
                }
            }

            override fun onViewChanged() {

            }

            // Adds to the current margin instead of replacing it, so repeated calls pile up until
            // a show or hide event sets it again.
            override fun onOtherHeightChange(height: Int) {
                findViewById<FrameLayout>(R.id.bottomLayout)!!.let {
                    val params = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin += height
                    }
                    it.layoutParams = params
                }
            }
        })
    }

    /**
     * An empty message shows no toast.
     */
    override fun loginFail(message: String) {
        if (!TextUtils.isEmpty(message)) showSoulToast(BaseActivity.ToastType.failure(), message)
    }

    override fun passwordVisibleDrawable(canPasswordVisible: Boolean) {
        findViewById<ImageView>(R.id.loginPwdVisible)!!.setImageResource(if (canPasswordVisible) R.drawable.login_icon_password_show else R.drawable.login_icon_password_closed)
    }

    override fun setPasswordInvisible() {
        // Changing inputType can move the cursor, so the selection is put back at the end of the
        // text.
        findViewById<EditText>(R.id.etPwd)!!.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        findViewById<EditText>(R.id.etPwd)!!.setSelection(findViewById<FontEditText>(R.id.etPwd)!!.text.toString().length)
        passwordVisibleDrawable(false)
    }

    override fun setPasswordVisible() {
        findViewById<EditText>(R.id.etPwd)!!.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        findViewById<EditText>(R.id.etPwd)!!.setSelection(findViewById<FontEditText>(R.id.etPwd)!!.text.toString().length)
        passwordVisibleDrawable(true)
    }

    override fun toMainPage() {
    }

    override fun toMeasureGuidePage() {
    }

    /**
     * Opens the user info page and closes this screen so back does not return here.
     */
    override fun toUserInfoPage() {
        UserInfoActivity.start(true)
        finish()
    }

    /**
     * Swaps the next button for the Lottie animation and starts it.
     */
    override fun showLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.next)!!.visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lotLoading)!!.playAnimation()
    }

    override fun showLoginHelpDialog() {
    }

    /**
     * Only a missing area produces a toast. Missing phone or password is ignored here.
     */
    override fun showParamEmptyToast(param: String) {
        when (param) {
            PARAM_AREA -> showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.login_phone_empty))
            PARAM_PHONE -> {
            }
            PARAM_PASSWORD -> {
            }
        }
    }

    override fun showRegisterHelpDialog() {
    }

    /**
     * Only toggles whether next is enabled. The animation is driven separately by showLoading and
     * dismissLoading.
     */
    override fun showTipLoading(load: Boolean) {
        viewFinder.setEnabled(R.id.next, !load)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Login is retried only for a RESULT_OK result whose request code is 20002, with the
            // same force-unwrapped area and phone.
            RESULT_OK -> if (requestCode == 20002) {
                presenter?.loginByPassword(area!!, phone!!, findViewById<EditText>(R.id.etPwd)!!.text.toString().trim { it <= ' ' })
            }
        }
    }

    companion object {

        private const val PARAM_PHONE = "phone"
        private const val PARAM_AREA = "area"
        private const val PARAM_PASSWORD = "password"

        /**
         * Null arguments are still put as extras, and init reads them back as null.
         */
        fun launch(area: String?, phone: String?) {
            ActivityUtils.startActivityWithBuilder(ResetPasswordActivity::class.java, object : ActivityUtils.IBuilder {
                override fun with(intent: Intent) {
                    intent.putExtra(PARAM_AREA, area)
                    intent.putExtra(PARAM_PHONE, phone)
                }
            })
        }
    }
}
