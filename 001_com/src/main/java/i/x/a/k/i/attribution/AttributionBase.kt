/*
 * Holds what both attribution classes share: the context saved by init, the locale event
 * parameters and a sandbox flag. Subclasses call super.init first, so the context is set before
 * their own setup uses it.
 */
package i.x.a.k.i.attribution

import android.app.Application
import android.content.Context
import app.avatar.DataCenter
import app.common.LocaleUtil
import com.cynevel.android.middleware.demand.attribution.ISoulAttribution
import common.annotation.CallSuper

/**
 * 统计SDK对接的基类
 */
abstract class AttributionBase : ISoulAttribution {
    private var context: Context? = null

    /**
     * 带上国家/地区和语言信息的事件参数
     */
    fun getLocaleParams(): Map<String, String> {

        // The map is rebuilt on each call, so it reflects the region and language current at that
        // moment.
        return mapOf(
            "region" to DataCenter.getRegion(),
            "language" to LocaleUtil.getLanguageCode()
        )
    }

    fun isSandbox(): Boolean {
        return false
    }

    fun getContext(): Context? {
        return this.context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    @CallSuper
    override fun init(context: Application) {
        this.context = context
    }

    /**
     * 不同的统计SDK有不同的ID
     */
    abstract fun getAttributionId(): String
}
