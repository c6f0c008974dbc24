/*
 * Starts, refreshes and drops the configuration taken from the open response: OpenInfoManager
 * fetches and applies it, and AsyncConfigHelper keeps the current user's async part in memory.
 */
package com.cynevel.android.middleware.config

import app.sdk.setup.OpenInfoManager
import app.util.PreferenceUtils

object ConfigHelper {

    @JvmStatic
    fun init() {
        loadConfig()
    }

    fun loadConfig() {
        OpenInfoManager.init()
    }

    /**
     * Drops the applied configuration and the async config held in memory, so the next load
     * fetches everything again.
     */
    fun clear() {
        OpenInfoManager.reset()
        AsyncConfigHelper.clearCache()
    }

    fun refresh() {
        clear()
        loadConfig()
    }

    fun refreshConfig() {
        refresh()
    }

    fun onLogin() {
        refresh()
    }

    fun onRegister() {
        refresh()
    }

    fun onLogout() {
        clear()
    }

    /** The nearby-match switch as NearbySwitchDialog saved it ("true" or "false"); empty before the first choice. */
    @JvmStatic
    fun getFlag(): String = PreferenceUtils.getStringByKey("sp_key_enable_nearby_match")
}
