package com.cynevel.component.componentlib.router

import android.net.Uri
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.cynevel.component.componentlib.R
import java.net.URLDecoder
import java.util.HashMap
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.service.chat.ChatServiceProvider
import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider
import app.service.h5.H5ServiceProvider

/**
 * 日志TAG
 */
private const val LOG_TAG = "ARouter"
/**
 * soul筐躯路由Scheme
 */
private const val SOUL_SCHEME = "soulglobal"
/**
 * soul筐躯路由Host
 */
private const val SOUL_HOST = "deeplink.example"
/**
 * 支持从URI跳转的路由
 */
private val ROUTABLE_PATHS = listOf(
    "/h5/web",
    "/party/room",
    "/square/tag",
    "/user/home",
    "/detail/post",
    "/party/list",
    "/user/interest",
    "/planet/soulMatch",
    "/planet/voiceMatch",
    "/planet/soulCamera",
    "/chat/conversation",
    "/publish/publish",
    "/user/voiceCardRecord",
    "/login/login",
    "/flutter/container"
)
/**
 * 无需登录
 */
private val NO_LOGIN_PATHS = listOf(
    "/login/splash",
    "/login/login",
)

/**
 * 校验参数
 */
private fun checkRouteParams(routerPath: String, paramsMap: Map<String, String>): Boolean {
    // Each branch only checks the query keys that its path requires; paths without a branch fall
    // through to true, so the later whitelist check decides them.
    when (routerPath) {
        "/h5/web" -> {
            // url为空非法
            return paramsMap["url"].isNullOrEmpty().not()
        }
        "/party/room" -> {
            // 空roomId或channel为1非法
            return paramsMap["roomId"].isNullOrEmpty().not() && paramsMap["channel"] != "1"
        }
        "/square/tag" -> {
            // 没有tagId或tagName非法
            return paramsMap["tagId"].isNullOrEmpty().not() && paramsMap["tagName"].isNullOrEmpty().not()
        }
        "/user/home" -> {
            // userId为空非法
            return paramsMap["userId"].isNullOrEmpty().not()
        }
        "/detail/post" -> {
            // 没有postId或authorId非法
            return paramsMap["postId"].isNullOrEmpty().not() && paramsMap["authorId"].isNullOrEmpty().not()
        }
        "/chat/conversation" -> {
            return paramsMap["userId"].isNullOrEmpty().not()
        }
        "/flutter/container" -> {
            return paramsMap["flutterPageId"].isNullOrEmpty().not()
        }
        "/login/login" -> {
            // A missing isRegister fails too: the value must be exactly the string true or false,
            // so isRegister=1 is rejected.
            return paramsMap["isRegister"] == "true" || paramsMap["isRegister"] == "false"
        }
    }
    return true
}

/**
 * true 合法，false 不合法
 */
fun checkSoulUri(uri: Uri?): Boolean {
    SOLogUtil.debugWithTag(LOG_TAG, "check soul uri: $uri")
    // Scheme and host are compared with != against the constants, so any other link, such as an
    // https one, is rejected before its path is read.
    if (uri == null || uri.scheme != SOUL_SCHEME || uri.host != SOUL_HOST) {
        SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: URI不合法 | $uri")
        return false
    }
    uri.path.also { routerPath ->
        if (routerPath.isNullOrEmpty()) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: path不合法")
            return false
        }
        // 没有登录且该路由需要登录
        if (!NO_LOGIN_PATHS.contains(routerPath) && !isSOLogin.invoke()) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: 用户没有登录")
            return false
        }
        // Query parameters are parsed only after the login gate, so a link that needs login is
        // rejected whatever its parameters.
        val paramsMap = TextUtils.splitQueryParameters(uri)
        // 校验参数
        if (!checkRouteParams(routerPath, paramsMap)) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: 参数不合法")
            return false
        }
        // 不支持的路由
        if (!ROUTABLE_PATHS.contains(routerPath)) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: 不支持的落地页")
            // The whitelist runs last. For example, /login/splash passes the login and parameter
            // gates but still ends here and shows the update notice toast.
            ToastUtils.showText(ResourceUtils.getString(R.string.app_version_notice_update_msg))
            return false
        }
    }
    return true
}

/**
 * Reports logged out by default, so until ARouterHelper.initRouter replaces it, every path outside
 * NO_LOGIN_PATHS is rejected.
 */
var isSOLogin: () -> Boolean = { false }

fun navigationSoulUriInternal(soulUriStr: String?, onPreNavigation: (Uri?) -> Boolean) {
    SOLogUtil.debugWithTag(LOG_TAG, "navigation soul uri: $soulUriStr")
    try {
        if (soulUriStr.isNullOrEmpty()) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: 跳转信息为空")
            // The hook gets null whenever the link is empty or invalid, or routing throws, so the
            // caller can run a fallback.
            onPreNavigation(null)
            return
        }
        val uri = Uri.parse(soulUriStr)
        // 如果不是soul的URI，内部会打印检查的结果
        if (!checkSoulUri(uri)) {
            onPreNavigation(null)
            return
        }
        // Only a validated Uri reaches the hook; returning true means the caller has handled it,
        // and nothing is routed.
        if (onPreNavigation.invoke(uri)) {
            SOLogUtil.debugWithTag(LOG_TAG, "navigationSoulUriInternal: 被消费")
            return
        }
        val path = uri.path
        val paramsMap = TextUtils.splitQueryParameters(uri)

        when (path) {
            "/party/room", "/user/home" -> {
                // These two paths are opened by path, with the query values placed into a Bundle,
                // not through the raw Uri.
                ARouterHelper.navigateWithParams(path, paramsMap)
            }
            "/h5/web" -> {
                // url was already required to be non-empty and is URL-decoded before being passed
                // on; a null service skips navigation silently.
                H5ServiceProvider.getH5Service()?.launchH5Activity(URLDecoder.decode(paramsMap["url"]))
            }
            "/chat/conversation" -> {
                ChatServiceProvider.getChatService()?.toConversation(paramsMap["userId"])
            }
            "/flutter/container" -> {
                // checkRouteParams has already rejected an empty flutterPageId, so the empty
                // fallback only satisfies the nullable type.
                val flutterPageId = paramsMap["flutterPageId"] ?: ""
                FlutterServiceProvider.getFlutterService()
                    ?.openPage(flutterPageId, HashMap(paramsMap))
            }
            else -> {
                ARouter.getInstance().build(uri).navigation()
            }
        }
    } catch (e: Exception) {
        // Parsing or routing errors are swallowed after the stack trace is printed, and the hook
        // is told with null, as for an invalid link.
        e.printStackTrace()
       onPreNavigation(null)
    }
}
