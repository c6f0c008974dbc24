/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): hears a task that
 * succeeded.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
