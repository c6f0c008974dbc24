/*
 * Preferences of the signed-in user: each key is stored under the user's id, so that another
 * account on the same device reads its own values.
 */
package com.cynevel.android.middleware.utils.sp

import app.avatar.DataCenter
import app.util.PreferenceUtils

object UserSpUtils {

    private fun userKey(key: String) = DataCenter.getUserId() + "_" + key

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean =
        PreferenceUtils.getBooleanByKeyOrDefault(userKey(key), default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PreferenceUtils.putBoolean(userKey(key), value)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String =
        PreferenceUtils.getStringByKeyOrDefault(userKey(key), default)

    @JvmStatic
    fun putString(key: String, value: String) = PreferenceUtils.putString(userKey(key), value)

    @JvmStatic
    fun putInt(key: String, value: Int) = PreferenceUtils.putInt(userKey(key), value)
}
