/*
 * Connects the profile screen to UserInfoModel: it passes on birthday, gender and avatar choices,
 * screens each signature before storing it, loads avatar choices and submits the profile. The
 * local user changes only after the server accepts the submit, and then the view moves to the
 * measure guide.
 */
package i.x.a.h.h.userinfo

import android.text.TextUtils
import android.view.View
import app.api.post.PostApi
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.login.page.userinfo.UserInfoView
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.bean.SensitiveResultInfo
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.mvp.BasePresenter
import app.util.ResourceUtils
import app.rx.consumer.ConsumerObserver
import java.util.Date

class UserInfoPresenter(userInfoView: UserInfoView, userInfoModel: UserInfoModel) :
    BasePresenter<UserInfoView, UserInfoModel>(userInfoView, userInfoModel) {
    fun loadRandomAvatars() {
        // The subscription is bound to the presenter's lifecycle; on error the message is shown as
        // a toast.
        subscribeWithLifecycle(model.fetchRandomAvatars(),
            object : ConsumerObserver<List<RandomAvatar>>() {
                override fun onNext(list: List<RandomAvatar>) {
                    super.onNext(list)
                    view!!.refreshRandomAvatar(list)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view!!.showSoulToast(BaseActivity.ToastType.normal(), throwable.message)
                }
            })
    }

    fun commitUserInfo() {
        view!!.showLoading()
        model.submitUserInfo(NetCallBack { suc, message ->
            view!!.dismissLoading()
            if (suc) {
                model.saveUserInfo()
                view!!.toMeasureGuide()
            } else {
                view!!.showSoulToast(BaseActivity.ToastType.normal(), message)
            }
        })
    }

    val birthday: Date?
        get() = model.getBirthday()

    fun selectGender(genderCode: Int) {
        // The model's boolean result is ignored here.
        model.selectGender(genderCode)
    }

    fun setBirthday(year: Int, month: Int, day: Int) {
        // The formatted string is dropped; only the stored date is used later.
        model.formatBirthday(year, month, day)
    }

    fun releaseModel() {
        model.release()
    }

    fun updateSignature(view: View, signature: String) {
        // Raw length must be 1 to 20 before any network call, while the model's check uses the
        // weighted length.
        if (signature.length < 1 || signature.length > 20) {
            this.view!!.onSignatureUpdated(view, false, ResourceUtils.getString(R.string.login_signature_has_max))
            return
        }
        PostApi.checkSensitiveWords("USER_SIGNATURE", signature, object : IHttpCallback<SensitiveResultInfo?> {
            override fun onNext(info: SensitiveResultInfo?) {
                // A null result counts as rejected; only a passing signature reaches the model,
                // and the parameter view shadows the presenter's view, hence the explicit
                // receiver.
                if (info != null && info.pass) {
                    model.setSignature(signature)
                    this@UserInfoPresenter.view!!.onSignatureUpdated(view, true, null)
                } else {
                    this@UserInfoPresenter.view!!.onSignatureUpdated(
                        view,
                        false,
                        ResourceUtils.getString(R.string.common_review_invalid_toast)
                    )
                }
            }

            override fun onError(code: Int, errorMessage: String?) {
                var errorMessage: String? = errorMessage
                // A null or empty error message falls back to the generic network error text.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = ResourceUtils.getString(R.string.common_net_error_tips)
                }
                this@UserInfoPresenter.view!!.onSignatureUpdated(view, false, errorMessage)
            }
        })
    }

    fun setAvatar(selectedAvatar: RandomAvatar) {
        model.setSelectedAvatar(selectedAvatar)
    }
}
