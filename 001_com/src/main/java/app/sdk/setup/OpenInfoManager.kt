/*
 * Fetches open main info and passes it on to several helpers. init starts the request, the
 * subscriber applies the result and sets initialized, and reset clears the flag, the hat and the
 * chat-function state so the next init fetches again.
 */
package app.sdk.setup

import app.api.ErrorToastCallback
import app.api.post.PostApi
import app.avatar.AvatarHatHelper
import app.service.chat.ChatServiceProvider
import app.service.login.LoginServiceProvider
import cn.talvafen.android.cache.WebViewCacheInterceptorInst
import com.cynevel.android.entity.chat.ChatOpenInfo
import com.cynevel.android.entity.login.LoginOpenInfo
import com.cynevel.android.entity.middleware.OpenMainInfo
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.demand.friendly.FunctionFriendlyHelper

/**
 * 开放接口信息管理器
 */

object OpenInfoManager {


    private var initialized = false

    /**
     * Only the flag is checked, so each call made before the first response arrives starts another
     * request.
     */
    fun init() {
        if (!initialized) {
            PostApi.getOpenMainInfo(OpenInfoSubscriber())
        }
    }

    fun reset() {
        initialized = false
        AvatarHatHelper.clearHat()
        FunctionFriendlyHelper.clear()
    }

    /**
     * Null fields are tolerated. Missing hat and bubble URLs become empty strings, a null
     * htmlPreloading leaves the cache setting alone, and absent chat or login services are
     * skipped.
     */
    private fun applyConfig(openMainInfo: OpenMainInfo) {
        openMainInfo.config?.let { config ->
            config.htmlPreloading?.let { enable ->
                WebViewCacheInterceptorInst.getInstance().enableForce(enable)
            }
        }
        AvatarHatHelper.loadHat(openMainInfo.hatUrl ?: "")
        FunctionFriendlyHelper.updateChatFunctionAuth(openMainInfo.chatFunctionAuth)
        ChatServiceProvider.getChatService()?.syncOpenApi(ChatOpenInfo(openMainInfo.messageBubbleBaseUrl ?: ""))
        LoginServiceProvider.getLoginService()?.syncOpenApi(LoginOpenInfo(openMainInfo.config?.splash))
        AsyncConfigHelper.updateFromOpenInfo(openMainInfo)
    }

    private class OpenInfoSubscriber : ErrorToastCallback<OpenMainInfo>() {
        override fun onNext(openMainInfo: OpenMainInfo) {
            applyConfig(openMainInfo)
            // The flag is set only after applyConfig returns. If onNext is never reached, it stays
            // false and a later init requests again.
            initialized = true
        }
    }
}
