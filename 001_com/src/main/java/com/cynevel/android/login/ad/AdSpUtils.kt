/*
 * Keeps the one splash ad config that the start-up API sent, as JSON in the default preferences;
 * saving null removes it.
 */
package com.cynevel.android.login.ad

import android.preference.PreferenceManager
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.middleware.SplashConfigInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException

object AdSpUtils {
    private const val KEY_SPLASH_CONFIG = "splash_ad_config"

    fun getSplashConfig(): SplashConfigInfo? {
        val json = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
            .getString(KEY_SPLASH_CONFIG, null) ?: return null
        return try {
            Gson().fromJson(json, SplashConfigInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun setSplashConfig(info: SplashConfigInfo?) {
        val editor = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance()).edit()
        if (info == null) editor.remove(KEY_SPLASH_CONFIG) else editor.putString(KEY_SPLASH_CONFIG, Gson().toJson(info))
        editor.apply()
    }
}
