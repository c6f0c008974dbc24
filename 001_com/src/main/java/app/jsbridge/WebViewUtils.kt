/*
 * Holds WebView helpers: one builds and destroys a throwaway WebView, and the other pushes the
 * app's chosen locale into the default Locale and the application resources' configuration.
 */
package app.jsbridge

import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.common.LocaleUtil
import cn.talvafen.lib.basic.app.MartianApp
import java.util.Locale

object WebViewUtils {
    /**
     * 创建一个 WebView 并立即销毁
     */
    @JvmStatic
    fun releaseWebView(context: Context) {
        WebView(context).apply {
            destroy()
        }
    }

    /**
     * 按应用语言设置更新默认 Locale 与资源配置
     */
    @JvmStatic
    fun applyLocale() {
        val locale = LocaleUtil.getLocale()
        var context: Context = MartianApp.getInstance()
        val resources = context.resources
        val config = resources.configuration
        Locale.setDefault(locale)
        config.setLocale(locale)
        // From API 25 a configuration context is also created; both branches update the
        // application resources with the new config.
        if (Build.VERSION.SDK_INT > 24) {
            context = context.createConfigurationContext(config)
            resources.updateConfiguration(config, resources.displayMetrics)
        } else {
            context.resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
