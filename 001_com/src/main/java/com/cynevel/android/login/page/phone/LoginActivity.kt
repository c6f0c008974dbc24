package com.cynevel.android.login.page.phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.annotation2.StatusBarStyle
import app.net.util.ToastUtils
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.login.CountryItem
import com.cynevel.android.login.R
import com.cynevel.android.login.page.code.CodeValidActivity
import com.cynevel.android.login.page.country.CountryActivity
import com.cynevel.android.login.page.password.PasswordLoginActivity
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.middleware.base.BaseActivity
import io.reactivex.functions.Consumer
import login.phone.LoginModel
import login.phone.PhoneLoginPresenter

/**
 * 手机号登录页：选择国家区号、输入手机号，已注册的号码去密码登录，未注册的去验证码注册。
 */
@StatusBarStyle(show = false)
class LoginActivity : BaseActivity<PhoneLoginPresenter>(), LoginView {

    companion object {
        private const val KEY_VALID_CODE_TYPE = "validCodeType"
        private const val REQUEST_COUNTRY = 20001

        /** validCodeType is the scene the page is opened for (LoginScene), null for a plain login. */
        @JvmStatic
        fun start(validCodeType: String? = null) {
            ActivityUtils.startActivityWithBuilder(LoginActivity::class.java) { intent ->
                intent.putExtra(KEY_VALID_CODE_TYPE, validCodeType)
            }
        }

        @JvmStatic
        fun startWithDefault() {
            start()
        }

        /** Logs out (SoulLoginHelper.logout: chat, token and user cleared) onto the welcome page, the only page of a new task. */
        @JvmStatic
        fun logout() = SoulLoginHelper.logout()
    }

    private var area = ""
    private var country: CountryItem? = null

    override fun createPresenter(): PhoneLoginPresenter = PhoneLoginPresenter(this, LoginModel())

    override fun id(): String = "RegisterLogin_Phone"

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_login)
        presenter?.init()
        presenter?.restoreSavedState()
        findViewById<EditText>(R.id.etPhone)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                presenter?.onPhoneChanged(s?.toString() ?: "")
            }
        })
    }

    override fun bindEvent() {
        bindClick(R.id.tvArea, Consumer<Any> {
            ActivityUtils.startActivityForResultWithBuilder(this, CountryActivity::class.java, REQUEST_COUNTRY) { intent ->
                intent.putExtra("select_code", area)
                intent.putExtra("select_country", country?.id ?: "")
            }
        })
        bindClick(R.id.tvNext, Consumer<Any> {
            presenter?.onNextClicked(findViewById<EditText>(R.id.etPhone)!!.text.toString().trim(),
                intent.getStringExtra(KEY_VALID_CODE_TYPE))
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val item = data?.getSerializableExtra("country") as? CountryItem
        if (requestCode == REQUEST_COUNTRY && resultCode == 200 && item != null) {
            presenter?.onCountrySelected(item)
        }
    }

    override fun setDefaultArea(area: String) {
        this.area = area
        findViewById<TextView>(R.id.tvArea)!!.text = "+$area"
    }

    override fun setDefaultPhone(phone: String) {
        findViewById<EditText>(R.id.etPhone)!!.setText(phone)
    }

    override fun setDefaultCountry(countryItem: CountryItem) {
        country = countryItem
        findViewById<TextView>(R.id.tvCountry)!!.text = countryItem.name
    }

    override fun enableConfirm(enable: Boolean) {
        findViewById<TextView>(R.id.tvNext)!!.isEnabled = enable
    }

    override fun phoneEmptyToast() {
        ToastUtils.showToast(R.string.login_phone_empty)
    }

    override fun showLoginErrorToast() {
        ToastUtils.showToast(R.string.common_connect_exception)
    }

    override fun toCodeValid(area: String, phone: String, validCodeType: String) {
        CodeValidActivity.sendValidCode(area, phone, validCodeType)
    }

    override fun toPasswordLogin(area: String, phone: String, validCodeType: String) {
        PasswordLoginActivity.launch(area, phone, validCodeType)
    }
}
