/*
 * Relays the personal info page's profile actions to the data and network layers and pushes the
 * results back to the view. The permission checks read a Mine object. The gender check decides
 * whether changeGender opens the selection dialog at all. Each network method shows loading first
 * and dismisses it when the call succeeds or fails. The two update methods build a
 * UserInfoUpdateRequest that holds the current user id and the single field being changed.
 */
package com.cynevel.android.user.page.setting.personal

import android.text.TextUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.entity.user.User
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.avatar.DataCenter
import app.net.UserRequests
import app.user.model.UserInfoResult

/**
 * 个人信息页面展示相关的Presenter
 */
class PersonalInfoPresenter(view: IPersonalInfoView) : BasePresenter<IPersonalInfoView, IModel>(view, DefaultModel.create()) {
    /**
     * 新设置的生日
     */
    var newBirth = 0L

    /**
     * 新设置的性别
     */
    var newGender = 0

    /**
     * 是否可以修改性别
     */
    fun canModifyGender(mine: Mine?): Boolean {
        // A null Mine blocks the change; otherwise the canUpdateGender flag on Mine decides.
        return mine != null && mine.canUpdateGender
    }

    /**
     * 是否可以修改生日
     */
    fun canModifyBirthdy(mine: Mine?): Boolean {
        // Allowed only while no birthday update has been recorded: a count of 0 passes, and 1 or
        // more blocks.
        return mine != null && mine.updateBirthdayCount < 1
    }

    /**
     * 修改性别
     */
    fun changeGender(mine: Mine?, items: Array<String>) {
        // If the check fails, nothing happens: no dialog opens and no message is shown.
        if (canModifyGender(mine)) {
            view.showGenderSelectDialog(items)
        }
    }

    /**
     * 拉去用户最新的数据并回调出去
     */
    internal fun loadUserInfoNew() {
        // The fetched User is forwarded to the view as received.
        DataCenter.fetchUserInfo { user: User ->
            view.updateUserEntityAndInfo(user)
        }
    }

    /**
     * 获取头像列表
     */
    fun getUserHeadList() {
        view.showLoading()
        UserRequests.getAvatarList(object : SimpleHttpCallback<UserAvatarExtra?>() {
            override fun onNext(userAvatarExtra: UserAvatarExtra?) {
                view.dismissLoading()
                // A null result still dismisses loading but shows nothing.
                if (userAvatarExtra != null) {
                    view.showHead(userAvatarExtra)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // Loading is dismissed before delegating, so SimpleHttpCallback's default error
                // handling still runs afterwards.
                view.dismissLoading()
                super.onError(code, msg)
            }
        })
    }

    /**
     * 更改生日
     */
    fun requestUpdateBirthday(birthday: Long) {
        view.showLoading()
        val request = UserInfoUpdateRequest()
        // The value is sent as its decimal string; for example, 123 becomes "123".
        request.birthday = birthday.toString()
        request.userId = DataCenter.getUserId().toLong()
        UserRequests.updateUserInfo(request, object : SimpleHttpCallback<UserInfoResult?>() {
            override fun onNext(userInfoResult: UserInfoResult?) {
                view.dismissLoading()
                // The view gets the birthday that was requested, not a value read from the
                // response.
                view.updateBirthDayInfo(birthday)
            }

            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                view.dismissLoading()
            }
        })
    }

    /**
     * 更改性别
     */
    fun requestUpdateGender(gender: Int) {
        view.showLoading()
        val request = UserInfoUpdateRequest()
        request.gender = gender.toString()
        request.userId = DataCenter.getUserId().toLong()
        // A plain IHttpCallback is used, so all error handling is the code below.
        UserRequests.updateUserInfo(request, object : IHttpCallback<UserInfoResult?> {
            override fun onNext(userInfoResult: UserInfoResult?) {
                view.dismissLoading()
                view.updateGenderInfo(false, gender)
            }

            override fun onError(code: Int, msg: String) {
                view.dismissLoading()
                if (!TextUtils.isEmpty(msg)) {
                    // An empty message only dismisses loading, so the user sees no error.
                    view.showErrMsg(msg)
                }
            }
        })
    }
}
