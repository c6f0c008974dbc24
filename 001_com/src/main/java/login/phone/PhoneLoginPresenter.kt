/*
 * Presents the phone entry step. It restores the saved area and phone or falls back to the stored
 * country's code, and keeps the confirm button in step with length rules. On next, it either goes
 * straight to code validation for login or asks the model whether the number is registered and
 * routes to password login or sign-up. The area and phone it sets live in the model, and region
 * changes are pushed to DataCenter.
 */
package login.phone

import app.analytics.EventTracker
import app.avatar.DataCenter
import app.login.keys.LoginScene
import app.mvp.BasePresenter
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.login.bean.IsRegisterResp
import com.cynevel.android.entity.login.CountryItem
import com.cynevel.android.login.page.phone.LoginView

class PhoneLoginPresenter internal constructor(iView: LoginView, model: LoginModel) :
    BasePresenter<LoginView, LoginModel>(iView, model) {

    /**
     * The country is looked up from the saved area before any fallback; restoring needs both area
     * and phone, otherwise the country's number becomes the area and the phone field stays unset.
     */
    fun restoreSavedState() {
        val area0 = model.area
        val phone0 = model.phone
        val countryItem = model.getCountryItem()
        DataCenter.setRegion(countryItem.id)
        var enable = true
        val restored = area0.isNotEmpty() && phone0.isNotEmpty()
        if (restored) {
            view.setDefaultArea(area0)
            view.setDefaultPhone(phone0)
            view.setDefaultCountry(countryItem)
        } else {
            val number = countryItem.number
            model.area = number
            view.setDefaultArea(number)
            view.setDefaultCountry(countryItem)
        }
        // Numbers with area code 86 need at least 11 digits; model.area is the area shown now.
        val shownPhone = if (restored) phone0 else ""
        if (model.area.trim() == "86") {
            if (shownPhone.trim().length < 11) enable = false
            view.enableConfirm(enable)
            return
        }
        if (shownPhone.trim().isEmpty()) enable = false
        view.enableConfirm(enable)
    }

    fun init() { model.activateDevice() }

    fun onCountrySelected(countryItem: CountryItem) {
        model.area = countryItem.number
        DataCenter.setRegion(countryItem.id)
        view.setDefaultArea(countryItem.number)
        view.setDefaultCountry(countryItem)
    }

    /**
     * Spaces are trimmed before counting: under area 86 a 10-character phone disables confirm,
     * while under any other area any non-blank phone enables it.
     */
    fun onPhoneChanged(phone: String) {
        model.phone = phone
        var enable = true
        // Numbers with area code 86 need at least 11 digits
        if (model.area.trim() == "86") {
            if (phone.trim().length < 11) enable = false
        }
        if (phone.trim().isEmpty()) enable = false
        view.enableConfirm(enable)
    }

    fun onNextClicked(phone: String, validCodeType: String?) {
        // Only an exactly empty string stops here; a phone made of spaces goes on.
        if (phone.isEmpty()) {
            view.phoneEmptyToast()
            return
        }

        // Login skips the registration check and uses the model's current area.
        if (validCodeType == LoginScene.loginType) {
            view.toCodeValid(model.area, phone, LoginScene.loginType)
        } else {
            view.showLoading()
            subscribeWithLifecycle(model.checkRegistered(), object : ConsumerObserver<IsRegisterResp?>() {
                override fun onNext(resp: IsRegisterResp?) {
                    super.onNext(resp)
                    view.dismissLoading()
                    // Registered numbers go to password login with an empty third argument, others
                    // to code validation as a registration; the event is tracked after navigating.
                    if (resp!!.isRegister) {
                        view.toPasswordLogin(resp.area, resp.phone, "")
                    } else {
                        view.toCodeValid(resp.area, resp.phone, LoginScene.registerType)
                    }
                    EventTracker.trackEventPairs(
                        "RegisterLogin_PhoneClickNext",
                        "account_status" to (if (resp.isRegister) "login" else "signup")
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissLoading()
                    // Any failure, including a LoginRegisterException from the model, shows the
                    // same generic toast.
                    view.showLoginErrorToast()
                }
            })
        }
    }
}
