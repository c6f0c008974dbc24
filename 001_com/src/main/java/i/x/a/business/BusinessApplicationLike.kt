/*
 * Component lifecycle hook that registers a new BusinessServiceImpl in the ServiceRegistry on
 * create and removes it again on stop.
 */
package i.x.a.business

import app.service.registry.ServiceRegistry
import com.cynevel.component.componentlib.applicationlike.IApplicationLike
import com.cynevel.component.componentlib.service.business.BusinessService

class BusinessApplicationLike : IApplicationLike {
    override fun onCreate() {
        // The key is the interface's fully qualified class name, so lookups and the removal in
        // onStop must use that same string.
        ServiceRegistry.getInstance().putService(BusinessService::class.java.name, BusinessServiceImpl())
    }

    override fun onStop() {
        ServiceRegistry.getInstance().removeService(BusinessService::class.java.name)
    }
}
