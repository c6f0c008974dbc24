package com.cynevel.android.login.page.splash

import android.os.Bundle
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.login.R
import com.cynevel.android.login.page.phone.LoginActivity
import com.cynevel.android.middleware.base.BaseActivity
import io.reactivex.functions.Consumer

/**
 * 选人页：首次安装时开屏之后展示一次，选择后进入手机号登录。
 */
class UserChoiceActivity : BaseActivity<IPresenter?>() {

    override fun createPresenter(): IPresenter? = null

    override fun id(): String = "RegisterLogin_UserChoice"

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.login_act_user_choice)
    }

    override fun bindEvent() {
        bindClick(R.id.tvStart, Consumer<Any> {
            LoginActivity.startWithDefault()
            finish()
        })
    }
}
