/*
 * Sends native page requests coming from Flutter into the app's navigation. Only pushNativeRoute
 * has real code; every other FlutterBoostDelegate method is delegated to a dynamic proxy whose
 * handler does nothing. A non-empty page name is passed on, together with its string-map
 * arguments, to SAFlutterKit.navigatePage.
 */
package com.cynevel.android.flutter.basic

import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions

import logging.AppLog

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class PushRouteDelegate : FlutterBoostDelegate by (Proxy.newProxyInstance(
    FlutterBoostDelegate::class.java.classLoader,
    arrayOf<Class<*>?>(FlutterBoostDelegate::class.java),
    NoOpInvocationHandler
) as FlutterBoostDelegate) {
    override fun pushNativeRoute(route: FlutterBoostRouteOptions?) {
        val pageName = route?.c()
        // If the route or its value is not a Map, args becomes null; the types of the entries are
        // not checked by this cast.
        val args = route?.a() as? Map<String, String>
        AppLog.d("pageName=$pageName")
        AppLog.d("args=$args")
        // A null or empty page name ends the call, so no navigation happens.
        if (pageName.isNullOrEmpty()) {
            return
        }
        SAFlutterKit.navigatePage(pageName, args)
    }

    // Proxy handler that ignores every call
    object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?) {
        }
    }
}
