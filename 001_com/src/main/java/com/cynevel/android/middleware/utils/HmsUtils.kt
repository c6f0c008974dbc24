package com.cynevel.android.middleware.utils

import android.os.Build

/**
 * Tells a Huawei device, whose pay and sign-in go through Huawei's services.
 */
object HmsUtils {
    @JvmStatic
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
}
