package com.cynevel.component.componentlib.service.login;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.android.entity.login.LoginOpenInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

/**
 * Login, splash and phone-update flows.
 */
public interface LoginService extends IService {

    void launchLogin();

    void launchLoginNewTask();

    void launchLoginForUpdatePhone();

    void launchSplash(Activity activity);

    Intent getSplashIntent(String params);

    void launchUserInfo();

    /**
     * Both tokens and the user id are passed together in one call.
     */
    void cacheLoginData(String accessToken, String refreshToken, String userId);

    void uploadDeviceToken();

    void resetPassword();

    void toMeasureGuide(int enterFrom);

    void launchCounrtyForResult(Activity activity, String defaultCountry);

    /**
     * Returns void, so the result of the phone update reaches the caller only through the
     * callback.
     */
    void updatePhone(String accessToken, String countryCode, NetCallBack callBack);

    /**
     * Returns void. The validation result arrives only through the callback.
     */
    void validateCode(String code, String countryCode, String phone, NetCallBack callBack);

    void syncOpenApi(LoginOpenInfo info);

    /** Sends a code to the number and opens the code page that binds it to the signed-in account. */
    void verifyForBindPhone(String phone, String area);

    /** Sends a code to the new number and opens the code page that changes the account's number to it. */
    void verifyForChangePhone(String phone, String area);
}
