/*
 * Runs the password step of phone sign-in, and the password-setting step when registering or
 * resetting a password. It is started through launch with phone, area and a scene type carried as
 * Intent extras; init reads them back and uses the scene to pick the title, the help text, the
 * hint and whether the code-login link shows. Input flows to the presenter: text changes go to
 * onPasswordChanged, and throttled taps on next go to loginByPassword or loginWithDevice. The
 * presenter answers through the IPwdLoginRegisterView callbacks to show loading, toggle
 * visibility, enable the button, report errors and navigate.
 */
package com.cynevel.android.login.page.password

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.login.R
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.code.CodeLoginActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.view.FontEditText
import com.cynevel.android.middleware.view.FontTextView
import app.annotation.ViewPolicy
import app.annotation2.StatusBarStyle
import app.click.SimpleTextWatcher
import app.util.ActivityUtils2
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.login.keys.LoginScene
import app.login.model2.LoginModel
import app.login.model2.PasswordLoginPresenter
import app.sdk.constants.H5Urls
import app.common.LocaleUtil
import app.service.h5.H5ServiceProvider
import app.service.main.MainServiceProvider
import app.ui.dialog.ios.IosBottomDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.login_act_pwd.*
import java.util.HashMap
import java.util.concurrent.TimeUnit

@ViewPolicy
@StatusBarStyle(show = false)
class PasswordLoginActivity : BaseActivity<PasswordLoginPresenter>(), IPwdLoginRegisterView {

    companion object {
        /**
         * The builder takes phone first and area second, the reverse of this method's parameters;
         * this works because the values are written under named keys, not by position.
         */
        fun launch(area: String, phone: String, validCodeType: String) {
            ActivityUtils.startActivityWithBuilder(
                PasswordLoginActivity::class.java,
                LoginIntentBuilder(
                    phone,
                    area,
                    validCodeType
                )
            )
        }

        /**
         * The three extra keys written here must match the ones init reads, or init falls back to
         * empty strings and the default scene.
         */
        class LoginIntentBuilder(
            private val phone: String,
            private val area: String,
            private val validCodeType: String
        ) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                intent.putExtra("phone", phone)
                intent.putExtra("area", area)
                intent.putExtra("validCodeType", validCodeType)
            }
        }
    }

    private lateinit var phone: String
    private lateinit var area: String
    private lateinit var validCodeType: String
    /**
     * Holds the click subscription on next so onDestroy can dispose it before the activity is torn
     * down.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Moves the back button below the status bar: the top margin is 10dp in pixels plus the status
     * bar height, e.g. 30 px + 72 px gives 102 px.
     */
    private fun changeTopMarginWithStatusBar() {
        val lp = ivBack.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = DensityUtils.dp2px(10f) + ScreenUtils.getStatusBarHeight()
        ivBack.layoutParams = lp
    }

    override fun id(): String {
        return "RegisterLogin_Password"
    }

    override fun createPresenter(): PasswordLoginPresenter {
        return PasswordLoginPresenter(this, LoginModel())
    }

    override fun bindEvent() {
        bindClick(R.id.ivBack, Consumer { onBackPressed() })
        bindClick(R.id.loginPwdVisible, Consumer { presenter?.togglePasswordVisibility() })
        bindClick(R.id.loginGetHelp, Consumer {
            // The help link only opens the help dialog in plain login scenes; in register and
            // reset scenes init turns it into password rule text, so a tap does nothing. The
            // keyboard is hidden first so it does not cover the dialog.
            if (!(validCodeType == LoginScene.registerType || validCodeType == LoginScene.resetPswType)) {
                ActivityUtils2.setKeyboardShown(this, false)
                presenter?.showHelpDialog(validCodeType)
            }
        })
        bindClick(R.id.codeLogin, Consumer { _ -> CodeLoginActivity.start(this, area, phone) })
        val etPwd: EditText = viewFinder.getView<EditText>(R.id.etPwd)
        etPwd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter?.onPasswordChanged(s)
            }
        })
        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so taps
        // at 0, 500 and 2100 ms send requests only at 0 and 2100, which keeps a double tap from
        // sending two logins.
        compositeDisposable.add(
            RxView
                .clicks(next)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe {
                    val pwd = etPwd.text.toString()
                    // trim removes leading and trailing characters whose code is at or below a
                    // space, control characters included. Any scene other than register logs in by
                    // password; register goes through loginWithDevice with a store name and the
                    // device brand.
                    if (LoginScene.registerType != validCodeType) { //密码登
                        presenter?.loginByPassword(area, phone, pwd.trim { it <= ' ' })
                    } else { //自动注册
                        presenter?.loginWithDevice(
                            area,
                            phone,
                            pwd.trim { it <= ' ' },
                            if (LocaleUtil.isHuawei()) "Huawei" else "Google",
                            Build.BRAND
                        )
                    }
                }
        )
        // Focus is posted to the view's queue, so the field asks for focus after the current
        // main-thread pass instead of at once.
        etPwd.post(FocusRunnable(etPwd))
    }

    internal class FocusRunnable(private val editText: EditText) : Runnable {
        override fun run() {
            editText.requestFocus()
        }
    }

    override fun clearVisibleDrawable() {
        findViewById<FontEditText>(R.id.etPwd)!!.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Puts the next button back in place of the animation, and does nothing if either view cannot
     * be found.
     */
    override fun dismissLoading() {
        if (findViewById<LottieAnimationView>(R.id.lotLoading) != null && findViewById<ImageView>(R.id.next) != null) {
            findViewById<LottieAnimationView>(R.id.lotLoading)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.next)!!.visibility = View.VISIBLE
        }
    }

    override fun enableConfirm(enable: Boolean) {
        findViewById<ImageView>(R.id.next)!!.isEnabled = enable
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden after super.finish, so it does not stay up once the screen
        // closes.
        ActivityUtils2.setKeyboardShown(this, false)
    }

    /**
     * This sets the lateinit fields. Click handlers, params and onActivityResult read them, and
     * reading them before this runs throws UninitializedPropertyAccessException. A missing phone
     * or area becomes an empty string, and a missing scene becomes loginType.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_pwd)
        changeTopMarginWithStatusBar()
        phone = intent?.getStringExtra("phone") ?: ""
        area = intent?.getStringExtra("area") ?: ""
        validCodeType = intent?.getStringExtra("validCodeType") ?: LoginScene.loginType
        viewFinder.getView<View>(R.id.pswLayout).visibility = View.VISIBLE

        // Keeps bottomLayout above the keyboard. On show the bottom margin is the keyboard height
        // minus the navigation bar height, e.g. 800 − 120 = 680 px. On hide it goes back to 24dp,
        // and onOtherHeightChange adds the change to the current margin.
        KeyboardUtil().attachKeyboardListener(this, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun onViewChanged() {}

            override fun keyBoardShow(height: Int) {
                val lp = findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = height - ScreenUtils.getNavigationBarHeight(this@PasswordLoginActivity)
                findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams = lp
            }

            override fun keyBoardHide(height: Int) {
                val lp = findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = DensityUtils.dp2px(24f)
                findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams = lp
            }

            override fun onOtherHeightChange(otherHeight: Int) {
                val lp = findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin += otherHeight
                findViewById<FrameLayout>(R.id.bottomLayout)!!.layoutParams = lp
            }
        })
        findViewById<TextView>(R.id.codeLogin)!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Both branches start with next disabled. The button stays off until enableConfirm turns
        // it on.
        if (validCodeType == LoginScene.registerType || validCodeType == LoginScene.resetPswType) {
            findViewById<FontTextView>(R.id.pwdTitle)!!.setText(R.string.login_password_setting)
            findViewById<FontTextView>(R.id.loginGetHelp)!!.text = getString(R.string.login_password_limit)
            findViewById<FontEditText>(R.id.etPwd)!!.setHint(R.string.login_input_password)
            findViewById<TextView>(R.id.codeLogin)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.next)!!.isEnabled = false
        } else {
            findViewById<FontTextView>(R.id.pwdTitle)!!.setText(R.string.login_password)
            findViewById<FontEditText>(R.id.etPwd)!!.setHint(R.string.login_input_password)
            findViewById<FontTextView>(R.id.loginGetHelp)!!.text = getString(R.string.login_valid_code_tips)
            findViewById<TextView>(R.id.codeLogin)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.next)!!.isEnabled = false
        }
    }

    /** 登录失败 */
    override fun loginFail(message: String) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(message)) showSoulToast(BaseActivity.ToastType.failure(), message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return
        }
        // After an OK result for request 20002, the login is sent again with the field's current
        // trimmed text, but only outside the register scene.
        if (requestCode == 20002) {
            if (LoginScene.registerType != validCodeType) {
                presenter?.loginByPassword(area, phone, findViewById<FontEditText>(R.id.etPwd)!!.getText().toString().trim { it <= ' ' })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations opens this screen with no transition.
        overridePendingTransition(0, 0)
    }

    override fun params(): Map<String, Any> {
        // Reports "signup" only for the register scene. Every other scene, reset included, reports
        // "login".
        return mutableMapOf("account_status" to if (LoginScene.registerType != validCodeType) "login" else "signup")

    }

    override fun passwordVisibleDrawable(canPasswordVisible: Boolean) {
        findViewById<ImageView>(R.id.loginPwdVisible)!!
            .setImageResource(if (canPasswordVisible) R.drawable.login_icon_password_show else R.drawable.login_icon_password_closed)


    }

    /**
     * Setting inputType moves the cursor, so it is put back after the last character, e.g. at 6
     * for a six-character entry. The eye icon is then switched to the closed image.
     */
    override fun setPasswordInvisible() {
        etPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        etPwd.setSelection(etPwd.text.toString().length)
        passwordVisibleDrawable(false)
    }

    /**
     * This is the reverse of setPasswordInvisible: plain text, cursor moved to the end, and the
     * open-eye icon.
     */
    override fun setPasswordVisible() {
        etPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        etPwd.setSelection(etPwd.text.toString().length)
        passwordVisibleDrawable(true)
    }

    override fun showLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)!!.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.next)!!.visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lotLoading)!!.playAnimation()
    }

    /**
     * Opens the feedback web page with fixed parameters: the cannot-log-in question and isLogin
     * set to "0".
     */
    override fun showLoginHelpDialog() {
        val map: MutableMap<String, String> = HashMap()
        map["questionType"] = 1002.toString()
        map["questionName"] = ResourceUtils.getString(R.string.login_cannot_login)
        map["isLogin"] = "0"
        H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.feedbackUrl, map)
    }

    /**
     * Only an empty "area" shows a toast, the phone-empty message. "phone" and "password" are
     * matched but show nothing, and any other value is ignored.
     */
    override fun showParamEmptyToast(param: String) {
        when (param) {
            "area" -> showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.login_phone_empty))
            "phone" -> {}
            "password" -> {}
        }
    }

    /**
     * Builds a one-item bottom sheet whose click listener is set after show. Only position 0 fills
     * the feedback parameters; any other position opens the page with an empty map.
     */
    override fun showRegisterHelpDialog() {
        val dialog: IosBottomDialog =
            IosBottomDialog(this, arrayOf(getString(R.string.login_cannot_register)), null)
        dialog.setAnimationController(null)
        dialog.setCancelTextRes(R.string.common_cancel_upper)
        dialog.show()
        dialog.setItemClickListener(object : OnOperItemClickL {
            override fun onOperItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                dialog.dismiss()
                val map: MutableMap<String, String> = HashMap()
                if (position == 0) {
                    map["questionType"] = 1002.toString()
                    map["questionName"] =
                        getString(R.string.login_cannot_register)
                    map["isLogin"] = "0"
                }
                if (H5ServiceProvider.getH5Service() != null) {
                    H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.feedbackUrl, map)
                }
            }
        })
    }


    /**
     * While load is true the next button is disabled, and it is enabled again when load is false.
     */
    override fun showTipLoading(load: Boolean) {
        viewFinder.setEnabled(R.id.next, !load)
    }

    /**
     * Goes to the main screen only when the main service is available, but finishes this screen
     * either way.
     */
    override fun toMainPage() {
        if (MainServiceProvider.getMainService() != null) {
            MainServiceProvider.getMainService().toMainActivity(0, true, false)
        }
        finish()
    }

    /**
     * Finishing after the launch means Back does not return to the password screen. The same holds
     * for toUserInfoPage.
     */
    override fun toMeasureGuidePage() {
        MeasureGuideActivity.launch(false, 1)
        finish()
    }

    override fun toUserInfoPage() {
        UserInfoActivity.start(true)
        finish()
    }

}
