/*
 * The holiday attire activity's dress items on the app's back end: the items of one activity, and one
 * item of it.
 */
package dress

import app.api.ApiManager
import cn.talvafen.android.net.HttpResult
import com.cynevel.android.middleware.bean.DressItemInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object DressApi {
    interface IDressApi {
        @GET("dress/items")
        fun getDressItems(@Query("dressActivityId") dressActivityId: Int): Observable<HttpResult<List<DressItemInfo>?>>

        @GET("dress/item")
        fun getDressItemInfo(
            @Query("dressActivityId") dressActivityId: Int,
            @Query("itemId") itemId: Int
        ): Observable<HttpResult<DressItemInfo?>>
    }

    private fun api() = ApiManager.createService(IDressApi::class.java)

    fun getDressItems(dressActivityId: Int, callback: SimpleHttpCallback<List<DressItemInfo>?>) {
        ApiManager.requestWithCallback(api().getDressItems(dressActivityId), callback)
    }

    fun getDressItemInfo(dressActivityId: Int, itemId: Int, callback: SimpleHttpCallback<DressItemInfo?>) {
        ApiManager.requestWithCallback(api().getDressItemInfo(dressActivityId, itemId), callback)
    }
}
