package com.cynevel.component.componentlib.router

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

object ARouterHelper {

//================================================================================================================

    /**
     * true 合法，false 不合法
     */
    @JvmStatic
    fun isSoulUri(uri: Uri?): Boolean = checkSoulUri(uri)

    /**
     * @param path 路由路径
     * @param bundle 路由参数
     */
    @JvmStatic
    @JvmOverloads
    fun navigateWithBundle(path: String, bundle: Bundle? = null) {
        ARouter.getInstance().build(path)
            .apply { bundle?.also(this::with) }
            .navigation()
    }

    /**
     * @param path 路由路径
     * @param withConfig 配置参数 eg. [with(...)], [withFlags(...)]
     */
    @JvmStatic
    fun navigateWithConfig(path: String, withConfig: Postcard.() -> Unit) {
        ARouter.getInstance().build(path)
            .apply(withConfig)
            .navigation()
    }

    /**
     * @param soulUriStr soul协议格式URL，格式参考 SOUL_SCHEME, SOUL_HOST, ROUTABLE_PATHS
     * @param onPreNavigation 跳转前钩子，返回true表示事件被消费
     */
    @JvmStatic
    @JvmOverloads
    fun navigationSoulUri(soulUriStr: String?, onPreNavigation: (Uri?) -> Boolean = { false }) =
        navigationSoulUriInternal(soulUriStr, onPreNavigation)

    /**
     * @param path 路由路径
     * @param params 路由参数
     */
    @JvmStatic
    fun navigateWithParams(path: String, params: Map<String, Any?> = mapOf()) =
        navigateWithPairs(path, *params.toList().toTypedArray())

    /**
     * @param path 路由路径
     * @param params 路由参数
     */
    @JvmStatic
    fun navigateWithPairs(path: String, vararg params: Pair<String, Any?>) {
        if (params.isEmpty()) {
            navigateWithBundle(path, null)
        } else {
            navigateWithBundle(path, bundleOf(*params))
        }
    }

    //================================================================================================================

    /**
     * 获取Provider
     */
    inline fun <reified T : IProvider> getProvider(): T =
        ARouter.getInstance().navigation(T::class.java)

    /**
     * 初始化路由
     * @param application App的Application实例
     * @param debug 是否开启日志和debug模式
     * @param isLogin 是否登录，用于跳转前校验
     */
    fun initRouter(application: Application, debug: Boolean, isLogin: () -> Boolean) {
        if (debug) {
            ARouter.openLog()     // Print log
            ARouter.openDebug()   // Turn on debugging mode
        }
        ARouter.init(application)
        isSOLogin = isLogin
    }
}
