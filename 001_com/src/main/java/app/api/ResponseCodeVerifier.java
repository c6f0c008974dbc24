/*
 * Implements the ICodeVerify hook that judges a response code. A few codes trigger side effects
 * first, then FunctionFriendlyHelper sees every code, and only success counts as valid. Messages
 * pass through unchanged. ResponseCode gathers the numeric codes as compile-time constants.
 */
package app.api;

import com.cynevel.android.middleware.demand.friendly.FunctionFriendlyHelper;
import com.talnodor.rxretrofit.interfaces.ICodeVerify;

import app.camera.message.CameraMessage;
import app.service.login.LoginServiceProvider;
import app.util.event.EventBusUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 返回码判断
 */
public class ResponseCodeVerifier implements ICodeVerify {
    @Override
    public boolean checkValid(int code) {
        // Only 10009 and 20001 get extra handling. Every other code falls straight through to the
        // common step.
        switch (code) {
            case ResponseCode.CODE_10009:
                EventBusUtils.post(new CameraMessage(102));
                break;
            case ResponseCode.CODE_LOGIN_REQUIRED:
                // Without a login service the launch is skipped, and the code still goes on to
                // FunctionFriendlyHelper.
                if (LoginServiceProvider.getLoginService() != null) {
                    LoginServiceProvider.getLoginService().launchLoginNewTask();
                }
                break;
        }
        // Runs for every code, success included, after any case-specific action.
        FunctionFriendlyHelper.handleCode(code);
        // Valid means exactly 10001, the value of ResponseCode.CODE_SUCCESS. For example, 20001
        // launches login and then returns false.
        return code == 10001;
    }


    /**
     * 格式化返回码消息
     *
     * @param code    返回码
     * @param message 原返回消息
     * @return 新的返回消息
     */
    @Override
    public String formatCodeMessage(int code, String message) {
        return message;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResponseCode {
        int CODE_11003 = 11003;
        int CODE_11004 = 11004;
        int CODE_19000 = 19000;
        int CODE_19999 = 19999;
        int CODE_19003 = 19003;
        int CODE_19009 = 19009;
        int CODE_SUCCESS = 10001;
        int CODE_LOGIN_REQUIRED = 20001;
        int CODE_9000031 = 9000031;
        int CODE_100010 = 100010;
        int CODE_10009 = 10009;
        int CODE_10022 = 10022;
        int CODE_9000006 = 9000006;
        int CODE_10007 = 10007;
        int CODE_11001 = 11001;
    }
}
