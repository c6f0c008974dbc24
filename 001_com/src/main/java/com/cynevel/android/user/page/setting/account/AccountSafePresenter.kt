/*
 * Backs the account and security screen by loading the user's info to tell the view whether an
 * email is bound, and by running the logout sequence. Logout shows loading and sends a camera
 * action. After a 200 ms delay posted through the view, it logs out of IM and then the server, and
 * finally opens login as a new task and finishes the view.
 */
package com.cynevel.android.user.page.setting.account

import app.camera.message.CameraAction
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.net.UserRequests
import app.service.chat.ChatServiceProvider
import app.service.login.LoginServiceProvider
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.User
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class AccountSafePresenter(view: IAccountSafeView): BasePresenter<IAccountSafeView, IModel>(view, DefaultModel.create()){

    /**
     * Runs on both server logout success and error, so once IM logout has succeeded the user
     * always leaves this screen.
     */
    private fun afterLogout() {
        LoginServiceProvider.getLoginService()?.launchLoginNewTask()
        view?.dismissLoading()
        view?.finish()
    }

    fun getEmailState(userId: String?) {

        // Null or empty ids skip the request and leave the email item as it is; the !! below
        // relies on this check.
        if (!userId.isNullOrEmpty()) {
            UserRequests.getUserInfo(
                userId!!,
                object : SimpleHttpCallback<User>() {
                    override fun onNext(result: User) {
                        // A null email and an empty one both count as not bound.
                        if (result.email.isNullOrEmpty()) {
                            view?.updateEmailHint(false)
                        } else {
                            view?.updateEmailHint(true)
                        }
                    }
                })
        }
    }

    fun toLogoutEM() {
        view?.showLoading()
        CameraAction.sendActionFive()
        // The task runs on the Activity's main-looper Handler and is dropped if the Activity is
        // destroyed before the 200 ms pass.
        view?.postDelay(200) {
            // 退出im
            ChatServiceProvider.getChatService()?.imLogout(object : NetCallBack{
                override fun onCallback(success: Boolean, message: String?) {
                    // Server logout runs only after IM logout succeeds; on failure the loading
                    // is dismissed and the user stays on this page.
                    if (success) {
                        // 退出登录
                        UserRequests.logout(object : SimpleHttpCallback<Any>() {
                            override fun onError(code: Int, errorMsg: String) {
                                afterLogout()
                            }

                            override fun onNext(result: Any?) {
                                afterLogout()
                            }

                        })
                    } else {
                        view?.dismissLoading()
                    }
                }

            })

        }
    }
}
