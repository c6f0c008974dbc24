/*
 * Fetches the catalog and the notification-permission value from IMainApi. Each method builds a
 * fresh service from ApiManager, takes the call and hands it with the listener to
 * ApiManager.requestWithCallback. Neither method returns anything, so results reach callers only
 * through the listener.
 */
package app.main.api

import app.api.ApiManager
import com.cynevel.android.main.api.IMainApi
import com.cynevel.android.main.bean.InteractCatelog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class MainApiLoader {
    companion object CatalogRequests {
        fun loadCatalog(listener: SimpleHttpCallback<InteractCatelog?>) {
            val service = ApiManager.createService(IMainApi::class.java)
            val call = service.getCatalog()
            ApiManager.requestWithCallback(call, listener)
        }

        fun loadNotificationPermission(listener: SimpleHttpCallback<Int?>) {
            val service = ApiManager.createService(IMainApi::class.java)
            val call = service.getNotificationPermission()
            ApiManager.requestWithCallback(call, listener)
        }
    }
}
