/*
 * Shows a screen for choosing a new password, reusing the base password layout with a new title,
 * cleared subtitle and reset hint, and hiding the extra link. Callers open it through the
 * companion starters, which skip the launch when the identifier is empty and write either email or
 * phone extras to the intent. The send button reads the trimmed password and passes it, with those
 * extras, to the view model, picking the phone or email reset by the inherited isEmail flag.
 * Results are handled inside the view model, so nothing is observed here.
 */
package com.cynevel.android.login.page.password

import android.content.Intent
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.login.R
import com.cynevel.android.middleware.exts.setOnSafeClickListener
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.MediumTextView
import app.util.ActivityUtils2 as KeyboardUtils

@StatusBar(show = false)
@DisableFloatWindow
class PasswordResetActivity : BasePasswordActivity<PasswordResetViewModel>() {

    override val viewModel by viewModels<PasswordResetViewModel>()

    override fun initTitleView() {
        super.initTitleView()
        findViewById<TextView>(R.id.tvPwdMore).isVisible = false
        findViewById<MediumTextView>(R.id.tvPwdTitle).setText(R.string.login_new_password)
        findViewById<TextView>(R.id.tvPwdSubTitle).text = ""
        findViewById<LtrEditText>(R.id.etPwdLogin).setHint(R.string.login_reset_password_hint)
    }

    override fun initObservers() {
        // Nothing to observe on this page
    }

    /**
     * Keeps the base event wiring, then sets the send button's handler.
     */
    override fun initEvent() {
        super.initEvent()
        findViewById<CommonSendButton>(R.id.btnPwdSend).setOnSafeClickListener {
            // Hides the keyboard before the request starts.
            KeyboardUtils.setKeyboardShown(this, false)
            // Trims characters up to space, control characters included, from both ends: "  abc\n"
            // becomes "abc", and "   " becomes "", which the view model rejects.
            val pwd = findViewById<LtrEditText>(R.id.etPwdLogin).text.toString().trim { it <= ' ' }
            // Each branch reads the keys its matching put function wrote; a missing extra comes
            // back as null and ends in the view model's error toast.
            if (!isEmail) {
                viewModel.resetPhonePwd(intent.getStringExtra("key_phone_area"), intent.getStringExtra("key_phone_number"), pwd)
            } else {
                viewModel.resetEmailPwd(intent.getStringExtra("key_email_address"), pwd)
            }
        }
    }

    companion object {

        fun startByEmail(email: String?) {
            // Null or "" returns without launching, so the screen never opens without an email.
            if (email.isNullOrEmpty()) return
            ActivityUtils.startActivityWithBuilder(PasswordResetActivity::class.java) {
                putEmailExtras(email, it)
            }
        }

        fun startByPhone(phoneArea: String?, phoneNumber: String?) {
            // Both parts must be non-empty, or nothing is launched.
            if (phoneArea.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) return
            ActivityUtils.startActivityWithBuilder(PasswordResetActivity::class.java) {
                putPhoneExtras(phoneArea, phoneNumber, it)
            }
        }

        private fun putEmailExtras(email: String?, intent: Intent) {
            // Marks the intent as an email flow; the phone helper writes false under the same key.
            intent.putExtra("key_is_email", true)
            intent.putExtra("key_email_address", email)
        }

        private fun putPhoneExtras(phoneArea: String?, phoneNumber: String?, intent: Intent) {
            intent.putExtra("key_is_email", false)
            intent.putExtra("key_phone_area", phoneArea)
            intent.putExtra("key_phone_number", phoneNumber)
        }
    }
}
