package com.cynevel.android.user.page.setting.personal

import app.avatar.DataCenter
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.net.UserRequests
import app.user.model.UserInfoResult
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import com.talnodor.rxretrofit.interfaces.IHttpCallback

/**
 * Saves the gender chosen on ChangeGenderActivity: 1 is male, 0 female.
 */
class ChangeGenderPresenter(view: IChangeGenderView) : BasePresenter<IChangeGenderView, IModel>(view, DefaultModel.create()) {

    fun updateGender(gender: Int) {
        view.showLoading()
        val request = UserInfoUpdateRequest()
        request.gender = gender.toString()
        request.userId = DataCenter.getUserId().toLong()
        UserRequests.updateUserInfo(request, object : IHttpCallback<UserInfoResult?> {
            override fun onNext(userInfoResult: UserInfoResult?) {
                view.dismissLoading()
                view.updateGenderInfo(gender == 1, gender)
            }

            override fun onError(code: Int, msg: String) {
                view.dismissLoading()
                view.showErrMsg(msg)
            }
        })
    }
}
