/*
 * Checks server response codes for the network layer and runs side effects for special codes. A
 * token-invalid code posts BusEvent(102) and always returns false. A force-logout code relaunches
 * the welcome screen with logout when a listener is registered. Every code, success included, is
 * then passed to FunctionFriendlyHelper.handleCode. Only CODE_SUCCESS counts as valid, so
 * checkValid(10001) is true and checkValid(10009) is false. formatCodeMessage returns the server
 * message unchanged.
 */
package com.cynevel.android.middleware.api;

import com.cynevel.android.middleware.demand.friendly.FunctionFriendlyHelper;
import com.talnodor.rxretrofit.interfaces.ICodeVerify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.AppListenerHolder;
import bus.EventBus2;
import event.BusEvent;

public class CodeVerify implements ICodeVerify {
    @Override
    public boolean checkValid(int code) {
        switch (code) {
            case Code.CODE_TOKEN_INVALID:
                EventBus2.post(new BusEvent(102));
                break;
            case Code.CODE_FORCE_LOGOUT:
                if (AppListenerHolder.get() != null) {
                    AppListenerHolder.get().launchWelcomeWithLogout();
                }
                break;
            default:
                break;
        }
        FunctionFriendlyHelper.handleCode(code);
        if (code == Code.CODE_TOKEN_INVALID) {
            return false;
        }
        return code == Code.CODE_SUCCESS;
    }

    @Override
    public String formatCodeMessage(int code, String message) {
        return message;
    }

    /**
     * These are source-retained int constants, not an enum, so any other int reaching checkValid
     * just takes the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
        int CODE_SUCCESS = 10001;

        int CODE_FORCE_LOGOUT = 20001;

        int CODE_100010 = 100010;

        int CODE_TOKEN_INVALID = 10009;

        int CODE_11001 = 11001;
        int CODE_11003 = 11003;
        int CODE_11004 = 11004;

        int CODE_14001 = 14001;
        int CODE_14002 = 14002;
        int CODE_19000 = 19000;
        int CODE_19999 = 19999;

        int CODE_19003 = 19003;

        int CODE_19009 = 19009;

        int CODE_10005 = 10005;

    }
}
