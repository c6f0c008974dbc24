package com.cynevel.android.chat.ui;

import android.os.Bundle;

import com.cynevel.android.chat.IView.IWebImLoginView;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.base.BaseActivity;

import app.net.util.ToastUtils;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import i.x.a.b.conversation.WebImLoginPresenter;

/**
 * The web IM login screen, opened from the messages tab's web-login bar: the account is signed in on the web
 * version too, and the exit button's sheet signs the web client out (a kick-out order to the WEB client).
 */
public class WebImLoginActivity extends BaseActivity<WebImLoginPresenter> implements IWebImLoginView {

    public static void launch() {
        ActivityUtils.startActivity(WebImLoginActivity.class);
    }

    @Override
    public WebImLoginPresenter createPresenter() {
        return new WebImLoginPresenter(this, null);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_act_web_im_login);
        findViewById(R.id.tv_exit).setOnClickListener(v -> presenter.showExitDialog());
    }

    @Override
    public void loginFailed(String message) {
        ToastUtils.showText(message);
        finish();
    }

    @Override
    public void loginTimeOut() {
        finish();
    }
}
