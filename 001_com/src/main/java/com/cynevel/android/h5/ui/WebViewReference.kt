/*
 * Builds a property reference to a BaseWebFragment's webView by hand on PropertyReference0: get
 * reads the property from the bound receiver, while name, owner and signature describe it as the
 * getter on BaseWebFragment.
 */
package com.cynevel.android.h5.ui

import app.h5.web.BaseWebFragment
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class WebViewReference(receiver: BaseWebFragment<*>) : PropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as BaseWebFragment<*>).webView
    }

    override val name: String
        get() = "webView"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BaseWebFragment::class.java)
    }

    /**
     * JVM getter descriptor: no parameters, returning a BridgeWebView.
     */
    override fun getSignature(): String {
        return "getWebView()Lcom/talnodor/jsbridge/BridgeWebView;"
    }
}
