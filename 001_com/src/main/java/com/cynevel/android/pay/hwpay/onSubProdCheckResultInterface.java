package com.cynevel.android.pay.hwpay;

/**
 * Hears whether a subscription bought earlier checks out with the server.
 */
public interface onSubProdCheckResultInterface {
    void onError(int code, String message);

    void onSuccess();
}
