package com.cynevel.android.user.page.home;

/**
 * How a follow toggle on the user home ended: onSuccessCallBack with the new state when it
 * changed, onCallback with the error code and message when it did not.
 */
public interface FollowCallback {
    void onCallback(int errCode, String errMsg);

    void onSuccessCallBack(boolean following);
}
