/*
 * Lazily builds one shared ApiFactory for the current host, then hands out service instances and
 * the base URL and runs requests through it. Each request callback is wrapped so that error
 * messages pass through translateError before reaching the caller. init always rebuilds the
 * factory, while the other entry points build one only when none exists yet, so calling init after
 * first use replaces the factory in place.
 */
package app.api

import app.net.ApiFactory
import app.util.ResourceUtils
import cn.talvafen.android.net.HttpResult
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.Observable

object ApiManager {

    private var apiFactory: ApiFactory? = null

    /**
     * 获取Service具体实例
     */
    @JvmStatic
    fun <ApiType> createService(clazz: Class<ApiType>?): ApiType {
        ensureInit()
        return apiFactory!!.create(clazz)
    }

    /**
     * 获取域名
     */
    @JvmStatic
    fun getBaseUrl(): String {
        ensureInit()
        return apiFactory!!.reqUrl
    }


    /**
     * 发起请求
     */
    @JvmStatic
    fun <T> requestWithCallback(
        observable: Observable<HttpResult<T>>,
        callback: IHttpCallback<T>?
    ): HttpSubscriber<T>? {
        // The flag passed to the factory is always false here; requestWithCallbackFlag is the
        // variant that lets the caller choose it.
        ensureInit()
        return apiFactory?.request(observable, object : IHttpCallback<T>{
            override fun onNext(t: T) {
                callback?.onNext(t)
            }

            override fun onError(code: Int, message: String?) {
                callback?.onError(code, translateError(code, message ?: ""))
            }
        }, false)
    }


    @JvmStatic
    fun <T> requestWithCallbackFlag(
        observable: Observable<HttpResult<T>>,
        callback: IHttpCallback<T>?,
        flag: Boolean
    ): HttpSubscriber<T>? {
        ensureInit()
        return apiFactory?.request(observable, object : IHttpCallback<T>{
            override fun onNext(t: T) {
                callback?.onNext(t)
            }

            override fun onError(code: Int, message: String?) {
                callback?.onError(code, translateError(code, message ?: ""))
            }
        }, flag)
    }

    @JvmStatic
    fun <T> toObservable(observable: Observable<HttpResult<T>>): Observable<T> {
        ensureInit()
        // The request starts only when the returned Observable is subscribed, and each new
        // subscription issues its own request.
        return Observable.create<T> { emitter ->
            apiFactory?.request(observable, EmitterCallback(emitter), false)
        }
    }


    @JvmStatic
    fun release() {
    }

    /**
     * A factory built here keeps ApiFactory's default scheme, because only init switches it to
     * http.
     */
    private fun ensureInit() {
        if (apiFactory != null) {
            return
        }
        apiFactory = ApiFactory(ApiHosts.currentHost())
    }

    fun init(index: Int){
        apiFactory = ApiFactory(ApiHosts.currentHost())
        // An index of 0 keeps the default scheme, and any other index, such as 1, forces plain
        // http.
        if (index != 0){
            apiFactory!!.scheme = "http"
        }
    }

    /**
     * For example, code -103 returns the localized connect-exception string, while code 500
     * returns the given message unchanged.
     */
    fun translateError(code: Int, message: String): String {
        when(code){
            -105, -104, -103, -102, -101 ->
                return ResourceUtils.getString(R.string.common_connect_exception)
        }

        return message
    }
}
