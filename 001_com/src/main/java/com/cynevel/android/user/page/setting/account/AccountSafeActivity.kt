/*
 * Shows the account and security settings screen, wiring its items to phone update, password
 * setting, web pages and logout, and handing email state and logout work to AccountSafePresenter.
 * The user id comes in as an intent extra set by launch through UserIdBuilder. It is read lazily
 * and passed to the presenter on every resume, so the email item's title and subtitle follow the
 * latest bind state. The presenter calls back into updateEmailHint and postDelay. Delayed tasks
 * run on a main-looper Handler whose pending callbacks are cleared in onDestroy.
 */
package com.cynevel.android.user.page.setting.account

import android.content.Intent
import android.os.Handler
import android.os.Looper
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.annotation2.Shared
import app.rx.consumer.RxUtils
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.service.login.LoginServiceProvider
import app.util.ResourceUtils
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.BaseSettingActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_account_safe.*

/**
 * 账户与安全页面
 */
@Shared(isSame = true)
class AccountSafeActivity : BaseSettingActivity<AccountSafePresenter>(), IAccountSafeView {

    companion object {

        class UserIdBuilder(val userId: String?) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                // The extra key must match the one read in userId; a null id is stored as is and
                // reaches getEmailState as null, where no request is made.
                intent.putExtra("KEY_USER_ID", userId)
            }
        }

        fun launch(userId: String?) {
            ActivityUtils.startActivityWithBuilder(
                AccountSafeActivity::class.java, UserIdBuilder(userId)
            )
        }

    }

    private val delayHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Lazy, so the intent is first read in onResume rather than at construction, when the Activity
    // has no intent yet.
    private val userId: String? by lazy {
        intent?.getStringExtra("KEY_USER_ID")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_account_safe
    }

    override fun initView() {

    }

    override fun getSettingTitle(): Int {
        return R.string.user_account_safe
    }

    override fun initEvent() {

        RxUtils.bindClick(Consumer<Any> {
            LoginServiceProvider.getLoginService()?.launchLoginForUpdatePhone()
        }, itemPhoneNumber)

        //密码设置
        RxUtils.bindClick(Consumer<Any> {
            SettingPwdActivity.start()
        }, itemPwd)

        //绑定邮箱
        RxUtils.bindClick(Consumer<Any> {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.vipBubbleUrl)
        }, itemEmail)


        RxUtils.bindClick(Consumer<Any> {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.feedbackUrl)
        }, itemAccount)

        //退出登录
        RxUtils.bindClick(Consumer<Any> {
            val content = ResourceUtils.getString(R.string.user_logout_confirm)
            val sureCont = ResourceUtils.getString(R.string.common_confirm_upper)
            val cancelCont = ResourceUtils.getString(R.string.common_cancel_upper)
            // The click only opens a confirmation dialog; the presenter's logout is started from
            // the dialog's callback, not directly here.
            DialogUtils.showTwoButtonDialogWithTexts(this, content, sureCont, cancelCont, "", object : DialogUtils.OnBtnClick {
                override fun sure() {}

                override fun cancel() {
                    presenter?.toLogoutEM()
                }
            })
        }, btnLogout)


    }

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending task posted through postDelay, so a delayed logout step does not
        // run after the Activity is destroyed.
        delayHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Queried on each resume so that coming back from another screen refreshes the email hint.
        presenter?.getEmailState(userId)
    }

    override fun postDelay(times: Long, task: () -> Unit) {
        delayHandler.postDelayed(task, times)
    }


    // false shows the bind title with an extra subtitle; true shows the change title and clears
    // the subtitle.
    override fun updateEmailHint(alreadyBind: Boolean) {
        if (!alreadyBind) {
            itemEmail?.setSubTitle(ResourceUtils.getString(R.string.user_send_soul_coin))
            itemEmail?.setTitle(ResourceUtils.getString(R.string.user_bind_mail))
        } else {
            itemEmail?.setSubTitle(null)
            itemEmail?.setTitle(ResourceUtils.getString(R.string.user_change_mail))
        }
    }

}
