/*
 * Compares the device's SDK_INT with a target level; for any target, exactly one of the two
 * helpers returns true.
 */
package com.cynevel.slmediasdkandroid.shortVideo.utils;

import android.os.Build;

public class ApiUtils {
    /**
     * 得到当前API版本是否大于或等于目标API
     */
    public static boolean sdkGreatThan(int target) {
        return Build.VERSION.SDK_INT >= target;
    }

    /**
     * 得到当前API版本是否小于目标API
     */
    public static boolean sdkLessThan(int target) {
        return Build.VERSION.SDK_INT < target;
    }
}
