/*
 * Lets the user set a new password for an area code and phone number handed in as intent extras,
 * then submits it through the view model. start() supplies the extras, initEvent wires the views,
 * and observeData turns the view model's request state and failures into loading, toasts and
 * closing the page.
 */
package com.cynevel.android.user.page.setting.account

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.login.NetworkRequestState
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.ActivityExts.asLifecycleOwner
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.middleware.exts.showKeyboard
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.utils.ButtonLayoutHelper as PageHelper
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils

/**
 * Description: 设置手机号密码
 */
@StatusBar(show = false)
@DisableFloatWindow(garbage = true, pause = true)
@RegisterEventBus
class SettingPhonePwdSetActivity : BaseViewModelActivity<SettingPhonePwdSetViewModel>() {
    companion object {
        const val PWD_MIN_LENGTH = 6
        const val KEY_PHONE_AREA = "key_phone_area"
        const val KEY_PHONE_NUMBER = "key_phone_number"

        /**
         * 区号和手机号都不为空时才打开页面
         */
        fun start(area: String?, number: String?) {
            // Nothing is opened if either value is null or empty, so a page started here always
            // carries both extras.
            if (area.isNullOrEmpty() || number.isNullOrEmpty()) return
            ActivityUtils.startActivityWithBuilder(SettingPhonePwdSetActivity::class.java) { intent: Intent ->
                intent.putExtra(KEY_PHONE_AREA, area); intent.putExtra(KEY_PHONE_NUMBER, number)
            }
        }
    }

    override val viewModel: SettingPhonePwdSetViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_phone_set_pwd
    }

    override fun initEvent() {
        findViewById<CommonTitleView>(R.id.commonTitle).setOnLeftClickListener {
            finish()
        }
        // 初始化为不可见模式
        updatePasswordVisibility(false)
        // Clicking this icon flips passwordVisible and reapplies the input type and icon through
        // updatePasswordVisibility.
        findViewById<ImageView>(R.id.ivPwdClear).setThrottledClickListener {
            // 切换显示/密状态
            updatePasswordVisibility(!passwordVisible)
        }

        findViewById<LtrEditText>(R.id.etPwdLogin).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Send is enabled only at PWD_MIN_LENGTH characters or more: five characters
                    // leave it disabled, six enable it.
                    this@SettingPhonePwdSetActivity.findViewById<CommonSendButton>(R.id.btnPwdSend).isEnabled = !(s.isNullOrEmpty() || s.length < PWD_MIN_LENGTH)
                    // The toggle icon is hidden while the field is empty and shown once any text
                    // is typed.
                    this@SettingPhonePwdSetActivity.findViewById<ImageView>(R.id.ivPwdClear).visibility = if (s.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            })

            // Focus and keyboard are requested in a posted task so they run after the view is
            // attached.
            post {
                requestFocus()
                showKeyboard()
            }
        }

        findViewById<CommonSendButton>(R.id.btnPwdSend).setThrottledClickListener {
            KeyboardUtils.setKeyboardShown(this, false)
            // Characters up to the space code, control characters included, are dropped from both
            // ends before submitting.
            val pwdSet = findViewById<LtrEditText>(R.id.etPwdLogin).text.toString().trim { it <= ' ' }
            // Missing extras fall back to empty strings; the outcome comes back through the
            // observers in observeData.
            viewModel.resetPassword(
                pwdSet,
                intent.getStringExtra(KEY_PHONE_AREA) ?: "",
                intent.getStringExtra(KEY_PHONE_NUMBER) ?: ""
            )
        }

        // PageHelper is set up first, then the send button gets a rounded background of 24 dp
        // converted to pixels.
        PageHelper(this).apply {
            setup()
            setBottomMargin(R.id.btnPwdSend, DensityUtils.dp2px(24f))
        }
    }

    /**
     * The title is pushed down by the status bar height, but only when its layout params carry
     * margins.
     */
    override fun initView() {
        (findViewById<CommonTitleView>(R.id.commonTitle).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils.getStatusBarHeight(this)
        // 标题栏背景透明
        findViewById<CommonTitleView>(R.id.commonTitle).setCurrentBackgroundColor(R.color.transparent)
    }

    //region 密码的显示/隐藏切换
    private var passwordVisible = false

    /**
     * Stores the state, then switches the field between a visible and a masked password input
     * type; both views are looked up again on every call.
     */
    private fun updatePasswordVisibility(value: Boolean) {
        passwordVisible = value
        findViewById<LtrEditText>(R.id.etPwdLogin)?.apply {
            inputType = if (value) {
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            } else {
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // After the input type changes, the caret is placed at the end of the current text, or
            // at 0 when there is none.
            setSelection(text?.length ?: 0)
        }
        findViewById<ImageView>(R.id.ivPwdClear)?.apply {
            /**
             * 切换密码可见状态的图标
             */
            if (value) {
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.login_icon_password_show))
            } else {
                setImageDrawable(ResourceUtils.getDrawable(R.drawable.login_icon_password_closed))
            }
        }
    }
    //endregion

    override fun initObservers() {
        viewModel.networkState.observe(asLifecycleOwner(this)) {
            when (it) {
                NetworkRequestState.START -> {
                    findViewById<CommonSendButton>(R.id.btnPwdSend)?.showLoading()
                }
                // On success the spinner stops, a success toast shows, and the page closes 500 ms
                // later through FinishRunnable posted on the edit text.
                NetworkRequestState.FINISHED -> {
                    findViewById<CommonSendButton>(R.id.btnPwdSend)?.hideLoading()
                    ToastUtils.showToast(this, ResourceUtils.getString(R.string.settings_forget_password_set_pwd_success), true)
                    findViewById<LtrEditText>(R.id.etPwdLogin).postDelayed(FinishRunnable(this), 500)
                }
                else -> {}
            }
        }

        viewModel.networkFail.observe(asLifecycleOwner(this)) {
            findViewById<CommonSendButton>(R.id.btnPwdSend)?.hideLoading()
            // Error code 100010 goes to showConnectError; every other failure shows its errorMsg.
            if (it.errorCode == 100010) {
                showConnectError()
            } else {
                showOtherError(it.errorMsg)
            }
        }
    }
}
