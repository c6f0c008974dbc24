/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): hears a task that failed.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
