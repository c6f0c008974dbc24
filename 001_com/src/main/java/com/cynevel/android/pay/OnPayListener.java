package com.cynevel.android.pay;

/**
 * Hears how a payment ends: onSuccess once it is paid and confirmed, onError with the billing code
 * and a message otherwise (code 1: cancelled).
 */
public interface OnPayListener {
    void onError(int code, String errorMessage);

    void onSuccess();
}
