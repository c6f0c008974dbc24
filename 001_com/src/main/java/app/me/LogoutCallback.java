/*
 * Ends a logout request the same way on success and on error: the error code and message are
 * ignored, launchLoginNewTask is called on the login service when one is registered, and the given
 * activity is finished if it is not null.
 */
package app.me;

import android.app.Activity;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.service.login.LoginServiceProvider;

public class LogoutCallback extends SimpleHttpCallback<Object> {
    public final UserServiceImpl service;
    public final Activity activity;

    public LogoutCallback(UserServiceImpl service, Activity activity) {
        super();
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onError(int pErrCode, String pErrMsg) {
        if (LoginServiceProvider.getLoginService() != null) {
            LoginServiceProvider.getLoginService().launchLoginNewTask();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onNext(Object root) {
        if (LoginServiceProvider.getLoginService() != null) {
            LoginServiceProvider.getLoginService().launchLoginNewTask();
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
