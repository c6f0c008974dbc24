/*
 * Drives a password login or register screen, from checking the typed area code, phone and
 * password through to choosing the next page. Both submit methods check the inputs, show two
 * loading indicators, subscribe to a model call through subscribeWithLifecycle and clear the
 * indicators on either result. On success they call navigateAfterLogin, which picks the user info
 * page, the measure guide or the main page. The passwordVisible flag is the only state kept here;
 * togglePasswordVisibility, setPasswordVisible and onPasswordChanged all read or write it.
 */
package app.login.model2

import androidx.annotation.VisibleForTesting
import app.login.keys.LoginScene
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.login.bean.LoginResp
import com.cynevel.android.login.page.password.IPwdLoginRegisterView
import com.cynevel.android.middleware.callback.ModelCallBack

class PasswordLoginPresenter internal constructor(view: IPwdLoginRegisterView, model: LoginModel) :
    BasePresenter<IPwdLoginRegisterView, LoginModel>(view, model) {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private var passwordVisible = false

    /**
     * Checks area, then phone, then password, and toasts only the first empty one, so an empty
     * phone and an empty password show just the "phone" toast; returns true only when all three
     * are non-empty.
     */
    private fun validateInputs(area: String, phone: String, password: String): Boolean {
        if (area.isEmpty()) { view.showParamEmptyToast("area"); return false }
        if (phone.isEmpty()) { view.showParamEmptyToast("phone"); return false }
        if (password.isEmpty()) { view.showParamEmptyToast("password"); return false }
        return true
    }

    fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        if (passwordVisible) view.setPasswordVisible() else view.setPasswordInvisible()
    }

    fun isPasswordVisible(): Boolean = passwordVisible

    fun showHelpDialog(validCodeType: String) {
        // Any validCodeType other than LoginScene.registerType, an unknown one included, opens the
        // login help dialog.
        if (LoginScene.registerType == validCodeType) view.showRegisterHelpDialog() else view.showLoginHelpDialog()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun navigateAfterLogin() {
        // An incomplete profile wins over everything else; the measure check runs only when the
        // profile is complete, and only its success callback is handled here.
        if (model.isProfileIncomplete()) {
            view.toUserInfoPage()
        } else {
            // The model reports whether the measure guide still has to be shown
            model.checkMeasureRequired(object : ModelCallBack<Boolean> {
                override fun callSuc(isRecord: Boolean) {
                    if (isRecord) view.toMeasureGuidePage() else view.toMainPage()
                }
            })
        }
    }

    /**
     * storeType and deviceBrand default to empty strings and are passed as they are to
     * model.register.
     */
    fun loginWithDevice(area: String, phone: String, pwd: String, storeType: String = "", deviceBrand: String = "") {
        if (!validateInputs(area, phone, pwd)) return
        view.showTipLoading(true); view.showLoading()
        subscribeWithLifecycle(model.register(area, phone, pwd, storeType, deviceBrand), object : ConsumerObserver<LoginResp>() {
            override fun onNext(value: LoginResp) {
                super.onNext(value)
                view.dismissLoading(); view.showTipLoading(false)
                navigateAfterLogin()
            }
            override fun onError(e: Throwable) {
                super.onError(e); view.dismissLoading()
                // The failure is shown only when the throwable carries a non-empty message;
                // otherwise only the loading indicators are cleared.
                if (!e.message.isNullOrEmpty()) view.loginFail(e.message!!)
                view.showTipLoading(false)
            }
        })
    }

    /**
     * Changes only the flag and leaves the view as it is; the next onPasswordChanged call draws
     * the visibility icon with the new value.
     */
    fun setPasswordVisible(visible: Boolean) {
        passwordVisible = visible
    }

    fun onPasswordChanged(text: CharSequence?) {
        if (text.isNullOrEmpty()) view.clearVisibleDrawable() else view.passwordVisibleDrawable(passwordVisible)
        // Confirm turns on at six or more characters, so five characters leave it off and six turn
        // it on; null text keeps it off.
        view.enableConfirm(text != null && text.length >= 6)
    }

    fun loginByPassword(area: String, phone: String, pwd: String) {
        if (!validateInputs(area, phone, pwd)) return
        view.showTipLoading(true); view.showLoading()
        subscribeWithLifecycle(model.loginWithPassword(area, phone, pwd), object : ConsumerObserver<LoginResp>() {
            override fun onNext(value: LoginResp) {
                super.onNext(value)
                view.dismissLoading(); view.showTipLoading(false)
                navigateAfterLogin()
            }
            override fun onError(e: Throwable) {
                super.onError(e); view.dismissLoading(); view.showTipLoading(false)
                if (!e.message.isNullOrEmpty()) view.loginFail(e.message!!)
            }
        })
    }

}
