/*
 * Keeps whether the chat functions are open to the user: set from the open response, closed by
 * an answer with a function-limit code, dropped with the rest of the config.
 */
package com.cynevel.android.middleware.demand.friendly

import app.sdk.setup.OpenInfoManager

object FunctionFriendlyHelper {

    /** The function-limit codes of the server's answers (CodeVerify.Code 14001, 14002). */
    private val FUNCTION_LIMIT_CODES = intArrayOf(14001, 14002)

    /** Null until the open response has told it. */
    private var chatFunctionAuth: Boolean? = null

    /** Fetches the open response when the chat functions are not known yet. */
    @JvmStatic
    fun init() {
        if (chatFunctionAuth == null) OpenInfoManager.init()
    }

    @JvmStatic
    fun updateChatFunctionAuth(auth: Boolean?) {
        chatFunctionAuth = auth
    }

    @JvmStatic
    fun handleCode(code: Int) {
        if (code in FUNCTION_LIMIT_CODES) chatFunctionAuth = false
    }

    @JvmStatic
    fun clear() {
        chatFunctionAuth = null
    }
}
