/*
 * Implements the AppsFlyer conversion listener by passing each of its four callbacks, with
 * arguments unchanged, to a runtime proxy whose calls go to NoOpInvocationHandler.
 * AppsFlyerAttribution hands a new instance to AppsFlyerLib.init.
 */
package i.x.a.k.i.attribution

import app.util.activity.NoOpInvocationHandler
import com.appsflyer.AppsFlyerConversionListener
import java.lang.reflect.Proxy

class AppsFlyerListener : AppsFlyerConversionListener {
    // 所有回调交给空实现的代理
    private val delegate: AppsFlyerConversionListener = Proxy.newProxyInstance(
        AppsFlyerConversionListener::class.java.classLoader,
        arrayOf(AppsFlyerConversionListener::class.java),
        NoOpInvocationHandler
    ) as AppsFlyerConversionListener

    /**
     * Conversion data and failure messages are not read in this class; any handling happens in
     * NoOpInvocationHandler.
     */
    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        delegate.onConversionDataSuccess(map)
    }

    override fun onConversionDataFail(s: String?) {
        delegate.onConversionDataFail(s)
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>?) {
        delegate.onAppOpenAttribution(map)
    }

    override fun onAttributionFailure(s: String?) {
        delegate.onAttributionFailure(s)
    }
}
