/*
 * Reports click ("clk") and exposure ("exp") events and page starts to the shared analytics
 * instance. Each call fetches that instance afresh through getInstance(). Map, vararg-string and
 * Pair entry points turn their arguments into a HashMap. They then go through trackClick or
 * trackExposure into trackEventOfType, or into page-aware variants that send a page id and page
 * properties along with the event properties. Many members such as track, logEvent and trackEvent
 * are one-line aliases onto these few paths, and the object keeps no state of its own.
 */
package app.analytics

import cn.talvafen.android.lib.analyticsV2.IPageParams
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 数据埋点工具类
 */
object EventTracker {

    /**
     * 点击事件 上报 [eventId] 作为事件标志 [params] 事件属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackClick(eventId: String, params: HashMap<String, out Any> = hashMapOf()) {
        // "clk" is the type tag for clicks; trackExposure sends the same data down this path with
        // "exp" instead.
        trackEventOfType("clk", eventId, params)
    }

    /**
     * 点击事件 上报 [eventId] 作为事件标志, [params]为键值对数组
     */
    @JvmStatic
    fun trackClickPairs(eventId: String, vararg params: String) {
        // Arguments alternate key, value, key, value, so an odd count would leave a key without a
        // value; for example, three strings throw IllegalArgumentException before anything is
        // reported.
        require(params.size % 2 == 0) {
            "the params size must be a multiple of 2, and current is ${params.size}"
        }
        val paramsMap: HashMap<String, Any> = hashMapOf()
        for (i in params.indices step 2) {
            val key = params[i]
            val value = params[i + 1]
            // A pair with an empty key or value is dropped without error; for example,
            // ("a","1","b","") reports only {a=1}, and if every pair is dropped the event still
            // goes out with an empty map.
            if (key.isNotEmpty() && value.isNotEmpty()) {
                paramsMap[key] = value
            }
        }
        trackClick(eventId, paramsMap)
    }

    /**
     * 点击事件 上报 [eventId] 作为事件标志, [params]为键值对数组
     */
    fun trackClickWithPairs(eventId: String, vararg params: Pair<String, Any>) {
        // The spread operator builds the map from the pairs in order, so a repeated key keeps the
        // value of its last pair.
        trackClick(eventId, hashMapOf(*params))
    }

    /**
     * Shared lowest path of the plain click and exposure helpers: it forwards type, id and
     * properties with no page id.
     */
    @JvmStatic
    fun trackEventOfType(
        type: String,
        eventId: String,
        params: HashMap<String, out Any>
    ) {
        SoulAnalyticsV2.getInstance().onEvent(type, eventId, params)
    }


    /**
     * 展示事件 上报 [eventId] 作为事件标志 [params] 事件属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackExposure(eventId: String, params: HashMap<String, out Any> = hashMapOf()) {
        trackEventOfType("exp", eventId, params)
    }

    /**
     * 展示事件 上报标志 [eventId] 作为事件标志, [params]为键值对数组
     */
    @JvmStatic
    fun trackExposurePairs(eventId: String, vararg params: Pair<String, Any>) {
        trackExposure(eventId, hashMapOf(*params))
    }


    /**
     * 展示事件 上报 [eventId] 作为事件标志 [pageId] 标记在页面中产生 [pageParams] 页面属性 [eventParams] 事件属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackExposureWithParams(
        eventId: String,
        pageId: String,
        eventParams: HashMap<String, out Any> = hashMapOf(),
        pageParams: HashMap<String, out Any> = hashMapOf()
    ) {
        // The analytics call takes page properties before event properties, which is the reverse
        // of this method's own parameter order, so keep that mapping when editing.
        SoulAnalyticsV2.getInstance().onEvent(
            "exp",
            eventId,
            pageId,
            pageParams,
            eventParams
        )
    }


    /**
     * 点击事件 上报 [eventId] 作为事件标志 [pageParams] 所在页面 [eventParams] 事件属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackClickWithParams(eventId: String, pageParams: IPageParams, eventParams: HashMap<String, out Any> = hashMapOf()) {
        // Page id and page properties are read from the IPageParams object rather than passed
        // separately; startPage builds the same kind of object.
        SoulAnalyticsV2.getInstance().onEvent(
            "clk",
            eventId,
            pageParams.id(),
            pageParams.params(),
            eventParams
        )
    }

    /**
     * 上报 [eventId] 作为事件标志 [pageId] 标记在页面中产生 [pageParams] 页面属性 [eventParams] 事件属性
     */
    @JvmStatic
    @JvmOverloads
    fun trackClickWithPageParams(
        eventId: String,
        pageId: String,
        eventParams: HashMap<String, out Any> = hashMapOf(),
        pageParams: HashMap<String, out Any> = hashMapOf()
    ) {
        // trackClickPageDefaults calls this, and through it so do trackEvent(eventId, pageId),
        // trackClick(eventId, pageId) and trackClickEvent; those always leave page properties
        // empty.
        SoulAnalyticsV2.getInstance().onEvent(
            "clk", eventId, pageId, pageParams as Map<String, Any>, eventParams
        )
    }

    /**
     * 页面开始 [pageId] 标记为一个页面唯一ID [params] 页面属性
     */
    @JvmStatic
    @JvmOverloads
    fun startPage(pageId: String, params: HashMap<String, out Any> = hashMapOf()) {
        // Wraps pageId and params in an anonymous IPageParams; params() returns the caller's map
        // object itself, so later changes to that map show through it.
        SoulAnalyticsV2.getInstance().onPageStart(object : IPageParams {
            override fun id(): String {
                return pageId
            }

            override fun params(): Map<String, Any> {
                return params
            }

        })
    }

    /**
     * 页面开始 上报标志 [pageId] 作为事件标志, [params]为键值对数组
     */
    @JvmStatic
    fun startPagePairs(pageId: String, vararg params: Pair<String, Any>) {
        startPage(pageId, hashMapOf(*params))
    }

    /**
     * 点击事件 上报 [eventId], 无事件属性
     */
    @JvmStatic
    fun trackClickOnly(eventId: String) = trackClick(eventId)

    /**
     * Same as trackClickOnly: a click with an empty property map.
     */
    @JvmStatic
    fun track(eventId: String) = trackClick(eventId)

    fun track(eventId: String, vararg params: Pair<String, Any>) = trackClickWithPairs(eventId, *params)

    /**
     * 点击事件 上报 [eventId], [params]为键值对数组
     */
    fun trackEventPairs(eventId: String, vararg params: Pair<String, Any>) = trackClickWithPairs(eventId, *params)

    /**
     * 点击事件 上报 [eventId] 在页面 [pageId] 中产生, 页面属性为空
     */
    fun trackClickPageDefaults(eventId: String, pageId: String, eventParams: Map<String, Any> = emptyMap()) =
        trackClickWithPageParams(eventId, pageId, HashMap(eventParams))

    /**
     * 页面开始 [pageId], 无页面属性
     */
    @JvmStatic
    fun startPageOnly(pageId: String) = startPage(pageId)

    /**
     * Same as startPageOnly: a page start with no page properties.
     */
    @JvmStatic
    fun trackPage(pageId: String) = startPage(pageId)

    fun trackEvent(eventId: String, vararg params: Pair<String, Any>) = trackClickWithPairs(eventId, *params)

    /** 点击事件 [eventId] 在页面 [pageId] 中产生, under the names the voice card pages call. */
    fun trackEvent(eventId: String, pageId: String) = trackClickPageDefaults(eventId, pageId)

    /**
     * Told apart from trackClick(eventId, params) only by the second parameter's type: a String
     * here is a page id, not event properties.
     */
    fun trackClick(eventId: String, pageId: String) = trackClickPageDefaults(eventId, pageId)

    fun trackClickEvent(eventId: String, pageId: String) = trackClickPageDefaults(eventId, pageId)

    fun trackPageShow(pageId: String) = startPage(pageId)

    fun logEvent(eventId: String) = trackClick(eventId)

}
