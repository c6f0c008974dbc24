/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): a status code with its
 * message; none here has a page that could resolve it.
 */
package com.huawei.hms.support.api.client;

import android.app.Activity;

public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws android.content.IntentSender.SendIntentException {
        throw new android.content.IntentSender.SendIntentException("no resolution");
    }
}
