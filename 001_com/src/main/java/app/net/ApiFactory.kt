package app.net

import app.api.NullableBodyConverterFactory
import cn.talvafen.android.net.HttpResult
import cn.talvafen.android.net.SoulNetworkSDK
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import com.talnodor.rxretrofit.obserable.RxSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services on one host and runs their results into callbacks on the main thread.
 * [reqUrl] ends without a slash; the system property [BASE_URL_PROPERTY], when set, replaces it (a local
 * server).
 */
class ApiFactory(private val host: String) {

    var scheme = "https"

    val reqUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: "$scheme://$host"

    fun <T> create(clazz: Class<T>?): T = Retrofit.Builder()
        .baseUrl(reqUrl)
        .client(HttpClientProvider.getClient())
        .addConverterFactory(NullableBodyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(clazz!!)

    fun <T> request(observable: Observable<HttpResult<T>>, callback: IHttpCallback<T>, flag: Boolean): HttpSubscriber<T> =
        observable.compose(RxSchedulers.observableToMain())
            .subscribeWith(HttpSubscriber(callback, SoulNetworkSDK.getInstance().codeVerifier))

    companion object {
        const val BASE_URL_PROPERTY = "talvafen.api.url"
    }
}
