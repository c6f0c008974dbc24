/*
 * STAND-IN for Huawei in-app purchases (HMS IAP, a billing service that cannot be had here): hands out the client.
 */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
