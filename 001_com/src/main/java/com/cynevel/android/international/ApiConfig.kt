/*
 * Supplies settings to the network layer: no extra interceptors, the active domain map from
 * DomainHelper, a new NetErrorHandler on each request for one, and the current user's id, token,
 * region and language. The user values are read from UserManager on every call, so they follow
 * login changes.
 */
package com.cynevel.android.international

import cn.talvafen.android.net.SoulApiConfig
import app.party.nav.NetErrorCallback
import com.cynevel.android.middleware.api.DomainHelper
import com.cynevel.android.middleware.api.NetErrorHandler
import com.cynevel.android.middleware.demand.user.UserManager
import okhttp3.Interceptor

class ApiConfig : SoulApiConfig {
    override fun interceptors(): List<Interceptor> {
        return emptyList()
    }

    override fun domainMap(): Map<String, String> {
        return DomainHelper.getActiveDomains()
    }

    override fun getDnsWhiteList(): Array<String> {
        return arrayOf("")
    }

    /**
     * Each call creates a new handler instead of reusing one.
     */
    override fun getNetErrorHandler(): NetErrorCallback {
        return NetErrorHandler()
    }

    /**
     * No value is cached; each getter asks UserManager again.
     */
    override fun getUserId(): String {
        return UserManager.userId()
    }

    override fun getUserToken(): String {
        return UserManager.token()
    }

    override fun getUserRegion(): String {
        return UserManager.region()
    }

    override fun getUserLanguage(): String {
        return UserManager.language()
    }
}
