/*
 * Puts a ShareServiceImpl into the service registry, keyed by ShareService's class name, in
 * onCreate, and removes it by the same key in onStop, so lookups find it only between those two
 * calls.
 */
package app.share

import app.service.registry.ServiceRegistry
import com.cynevel.component.componentlib.applicationlike.IApplicationLike
import com.cynevel.component.componentlib.service.share.ShareService

class ShareApplicationLike : IApplicationLike {
    override fun onCreate() {
        ServiceRegistry.getInstance().putService(ShareService::class.java.name, ShareServiceImpl())
    }

    override fun onStop() {
        ServiceRegistry.getInstance().removeService(ShareService::class.java.name)
    }

}
