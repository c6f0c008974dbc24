/*
 * Shows the password-setting step of sign-up for an account that arrives as either an email
 * address or a phone area code and number. The two launch helpers put the account into the
 * starting intent, and write an email flag that selects which group of extras is filled. When the
 * send button is tapped, the screen reads those extras back and passes them, with the entered
 * password, to the view model. The view model does all checking and network work. The title
 * overrides only change the fixed texts on this page.
 */
package com.cynevel.android.login.page.password

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.clickThrottled
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.MediumTextView
import app.util.ActivityUtils2 as KeyboardUtils

@StatusBar(show = false)
@DisableFloatWindow
class PasswordRegisterActivity : BasePasswordActivity<PasswordRegisterViewModel>() {

    companion object {

        /**
         * A null or empty email returns early, so the screen is never started without an account
         * to register.
         */
        fun launchWithEmail(email: String?) {
            if (email.isNullOrEmpty()) {
                return
            }
            ActivityUtils.startActivityWithBuilder(PasswordRegisterActivity::class.java) {
                putEmailExtras(email, it)
            }
        }

        /**
         * Both the area code and the number must be non-empty; if either is missing, the launch is
         * skipped silently.
         */
        fun launchWithPhone(phoneArea: String?, phoneNumber: String?) {
            if (phoneArea.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
                return
            }
            ActivityUtils.startActivityWithBuilder(PasswordRegisterActivity::class.java) {
                putPhoneExtras(phoneArea, phoneNumber, it)
            }
        }

        private fun putEmailExtras(email: String, intent: Intent) {
            intent.putExtra("key_is_email", true)
            intent.putExtra("key_email_address", email)
        }

        private fun putPhoneExtras(phoneArea: String, phoneNumber: String, intent: Intent) {
            // The flag is written as false here, so the email and phone launches each leave an
            // explicit value in the intent.
            intent.putExtra("key_is_email", false)
            intent.putExtra("key_phone_area", phoneArea)
            intent.putExtra("key_phone_number", phoneNumber)
        }
    }

    override val viewModel by viewModels<PasswordRegisterViewModel>()

    override fun initEvent() {
        super.initEvent()
        findViewById<CommonSendButton>(R.id.btnPwdSend).clickThrottled {
            // Hides the soft keyboard before the request starts.
            KeyboardUtils.setKeyboardShown(this, false)
            // Strips leading and trailing control characters and spaces
            val password = findViewById<LtrEditText>(R.id.etPwdLogin).text.toString().trim { it <= ' ' }
            // Extras are read again from the launching intent, and getStringExtra can return null.
            // The view model rejects a null or empty value with an error toast.
            if (isEmail) {
                viewModel.registerByEmail(intent.getStringExtra("key_email_address"), password)
            } else {
                viewModel.registerByPhone(
                    intent.getStringExtra("key_phone_area"),
                    intent.getStringExtra("key_phone_number"),
                    password,
                )
            }
        }
    }

    override fun initTitleView() {
        super.initTitleView()
        // Hides the extra option link, which this sign-up step does not offer.
        findViewById<TextView>(R.id.tvPwdMore).visibility = View.GONE
        findViewById<MediumTextView>(R.id.tvPwdTitle).setText(R.string.login_password_setting)
        findViewById<TextView>(R.id.tvPwdSubTitle).setText(R.string.login_password_limit)
    }

    /**
     * Builds a new map on every call, which marks this screen as the signup case of the shared
     * password page.
     */
    override fun params(): MutableMap<String, Any> =
        mutableMapOf("account_status" to "signup")

    override fun id() = "RegisterLogin_Password"

    override fun initData() {
    }

}
