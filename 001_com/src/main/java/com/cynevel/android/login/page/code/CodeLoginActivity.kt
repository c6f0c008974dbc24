/*
 * Shows the verification-code screen for a phone number and area passed as intent extras, and
 * hands the typed code to a CodeLoginPresenter built around a LoginModel. The companion start
 * method hides the keyboard and launches the screen with both extras, which createPresenter reads
 * back into the area and phone fields. init sends a code right away and starts a 60-second resend
 * countdown on a Handler, and the input watcher submits the code once it is complete. The
 * presenter then calls the view methods here to show toasts, dialogs and loading, or to open
 * another screen and finish; onDestroy removes any pending countdown tick.
 */
package com.cynevel.android.login.page.code

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.annotation2.StatusBarStyle
import app.login.keys.LoginScene
import app.login.model.CodeInputWatcher
import app.login.model.CodeLoginPresenter
import app.login.model.LoginModel
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.service.main.MainServiceProvider
import app.util.ActivityUtils2
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.login.R
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.view.SeparatedEditText
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.FontTextView
import io.reactivex.functions.Consumer

@StatusBarStyle(show = false)
class CodeLoginActivity : BaseActivity<CodeLoginPresenter>(), ICodeLoginRegisterView {

    companion object {

        /**
         * Hides the calling activity's keyboard first, then starts this screen with area and phone
         * written into the intent by ExtrasBuilder.
         */
        fun start(activity: Activity, area: String, phone: String) {
            ActivityUtils2.setKeyboardShown(activity, false)
            ActivityUtils.startActivityWithBuilder(CodeLoginActivity::class.java, ExtrasBuilder(area, phone))
        }

        /**
         * The extra keys "area" and "phone" must match the keys createPresenter reads.
         */
        class ExtrasBuilder(
                private val area: String,
                private val phone: String) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                with(intent) {
                    putExtra("area", area)
                    putExtra("phone", phone)
                }
            }
        }
    }

    /**
     * Both lateinit fields are assigned in createPresenter; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: String
    private lateinit var area: String

    private val handler = Handler()
    /**
     * Seconds left in the resend cooldown. Counter decrements before it displays, so after a reset
     * to 60 the first tick shows 59.
     */
    private var time = 60

    override fun createPresenter(): CodeLoginPresenter {
        // A missing extra becomes an empty string, so the model and the tip text never receive
        // null.
        phone = intent?.getStringExtra("phone") ?: ""
        area = intent?.getStringExtra("area") ?: ""
        val model = LoginModel(area, phone, LoginScene.loginType)
        return CodeLoginPresenter(this, model)

    }

    override fun id(): String = "RegisterLogin_VerifyCode"

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_code_valid)
        changeTopMarginWithStatusBar()

        // The area and phone are joined after a plus sign, e.g. area "86" and phone "1234567" give
        // "+861234567".
        findViewById<FontTextView>(R.id.tvPhoneTip)!!.text =
                getString(R.string.login_verify_code_send_to, "+$area" + phone)

        presenter?.sendVerifyCode()

        // Resets the count and posts counter to run at once; that run drops time to 59 and
        // reschedules itself every 1000 ms.
        time = 60
        handler.post(counter)

        findViewById<SeparatedEditText>(R.id.etCode)!!.addTextChangedListener(object : CodeInputWatcher() {

            // The watcher calls this when the code is complete, so the code is submitted without a
            // confirm button.
            override fun onCodeComplete() {
                submitCode()
            }

            // While the field is empty, the underline and resend label use the translucent color;
            // once text is present, both turn white.
            override fun onEmptyStateChanged(isEmpty: Boolean) {
                if (isEmpty) {
                    findViewById<View>(R.id.viewLine)!!.setBackgroundResource(R.color.color_50_ffffff)
                    findViewById<FontTextView>(R.id.tvResend)!!.setTextColor(ResourceUtils.getColor(R.color.color_50_ffffff))
                } else {
                    findViewById<View>(R.id.viewLine)!!.setBackgroundColor(Color.WHITE)
                    findViewById<FontTextView>(R.id.tvResend)!!.setTextColor(Color.WHITE)
                }
            }
        })

        // A tap on the root background hides the keyboard.
        bindClick(R.id.rlRoot, Consumer<Any> { ActivityUtils2.setKeyboardShown(this@CodeLoginActivity, false) })
    }

    override fun bindEvent() {
        bindClick(R.id.ivBack, Consumer<Any> { finish() })

        // Disables the label at once, restarts the countdown and asks the presenter for a new
        // code; Counter enables the label again when time reaches zero.
        bindClick(R.id.tvResend, Consumer<Any> {
            findViewById<FontTextView>(R.id.tvResend)!!.isEnabled = false
            time = 60
            handler.post(counter)
            presenter?.sendVerifyCode()
        })

        bindClick(R.id.tvNoReceived, Consumer<Any> {
            ActivityUtils2.setKeyboardShown(this@CodeLoginActivity, false)
            // Extras for the feedback page. The H5 service is looked up first, and nothing opens
            // when it is null.
            val map: MutableMap<String, String> = HashMap()
            map["questionType"] = 1002.toString()
            map["questionName"] = ResourceUtils.getString(R.string.login_not_received)
            map["isLogin"] = "0"
            if (H5ServiceProvider.getH5Service() != null) {
                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.feedbackUrl, map)
            }
        })
    }

    private fun changeTopMarginWithStatusBar() {
        val ivBack = findViewById<ImageView>(R.id.ivBack)!!
        var params = ivBack.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the status bar height plus 10 dp, so the back button sits below the
        // status bar area.
        params.topMargin = DensityUtils.dpToPx(10F) + ScreenUtils.getStatusBarHeight()
        ivBack.layoutParams = params
    }

    private fun submitCode() {
        // Surrounding whitespace is trimmed before the code goes to the presenter.
        val stringCode = findViewById<SeparatedEditText>(R.id.etCode)!!.text.toString().trim()
        presenter?.loginWithCode(stringCode)
    }

    override fun clearCode() {
        findViewById<SeparatedEditText>(R.id.etCode)!!.setText("")
    }

    override fun showValidateSuccessToast() {

    }

    override fun sendCodeSuccess() {
        setTip(getString(R.string.login_send_to, phone), false)
    }

    override fun sendCodeFailed(message: String) {
        setTip(message, true)
    }

    override fun showCodeEmptyDialog() {
        DialogUtils.showMessageDialog(this, getString(R.string.login_input_verify_code_tips))
    }

    override fun showLoginErrorDialog(message: String?) {
        DialogUtils.showMessageDialog(this, message)
    }

    /**
     * Sends every tip to a toast, using the failure style when error is true and the normal style
     * otherwise.
     */
    override fun setTip(content: String?, error: Boolean) {
        showSoulToast(if (error) BaseActivity.ToastType.failure() else BaseActivity.ToastType.normal(), content)
    }

    override fun showSendCodeSuccess(phone: String) {
        setTip(getString(R.string.login_send_to, phone), false)
    }

    override fun toPasswordLoginWithFinish(area: String, phone: String, validCodeType: String) {

    }

    override fun toResetPasswordWithFinish(area: String, phone: String) {

    }

    override fun showLoading() {
        // Shows and plays the loading animation; dismissLoading hides it and cancels it in the
        // same order.
        findViewById<LottieAnimationView>(R.id.lotLoading)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lotLoading)?.playAnimation()
    }

    override fun dismissLoading() {
        findViewById<LottieAnimationView>(R.id.lotLoading)?.visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lotLoading)?.cancelAnimation()
    }

    override fun toMainWithFinish() {
        // When the main service is null, no screen opens, but the activity still finishes.
        if (MainServiceProvider.getMainService() != null) {
            MainServiceProvider.getMainService().toMainActivity(0, true, false)
        }
        finish()
    }

    override fun toMeasureGuideWithFinish() {
        MeasureGuideActivity.launch(false, 1)
        finish()
    }

    override fun showTipLoading(load: Boolean) {
        // Hides the resend label while load is true and shows it again when load is false.
        findViewById<FontTextView>(R.id.tvResend)!!.visibility = if (load) View.GONE else View.VISIBLE
    }

    override fun toUserInfoWithFinish() {
        UserInfoActivity.start(true)
        finish()
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden on every finish, including the finishes done by the navigation
        // methods above.
        ActivityUtils2.setKeyboardShown(this, false)
    }

    override fun onResume() {
        super.onResume()

        // On each resume, waits 500 ms, then focuses the code field and opens the keyboard for it.
        findViewById<SeparatedEditText>(R.id.etCode)!!.postDelayed({
            findViewById<SeparatedEditText>(R.id.etCode)!!.requestFocus()
            ActivityUtils2.setKeyboardShown(findViewById<SeparatedEditText>(R.id.etCode)!!, true)
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending countdown tick. Counter also returns early once isDestroyed is true.
        handler.removeCallbacks(counter)
    }

    // Counts the resend cooldown down once per second and re-enables resend at zero.
    inner class Counter : Runnable {
        /**
         * Example: with time at 2, a run sets it to 1, shows the countdown text and reschedules;
         * the next run sets it to 0, enables the label with the resend text and stops.
         */
        override fun run() {
            if (isDestroyed) {
                return
            } else {
                time--
            }

            if (time > 0) {
                findViewById<FontTextView>(R.id.tvResend)!!.isEnabled = false
                findViewById<FontTextView>(R.id.tvResend)!!.text = ResourceUtils.getFormattedString(R.string.login_code_resend, time)
                handler.postDelayed(this, 1000)
            } else {
                findViewById<FontTextView>(R.id.tvResend)!!.isEnabled = true
                findViewById<FontTextView>(R.id.tvResend)!!.text = getString(R.string.common_resend)
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * A single shared instance, so the removeCallbacks calls in onDestroy and in run remove the
     * same Runnable that was posted.
     */
    private val counter = Counter()
}
