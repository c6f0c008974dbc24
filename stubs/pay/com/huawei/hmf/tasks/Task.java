/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): the outcome of one call,
 * handed to its listeners on the main thread, now or once it is known.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null) handler.post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) handler.post(() -> listener.onFailure(exception));
        return this;
    }
}
