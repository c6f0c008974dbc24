package app.party.config

import app.service.registry.ServiceRegistry
import com.cynevel.component.componentlib.applicationlike.IApplicationLike
import com.cynevel.component.componentlib.service.renroro.RenroRoService

class RenroRoApplicationLike : IApplicationLike {
    override fun onCreate() {
        // Registered and removed under the same key, RenroRoService's class name; both calls
        // must keep it.
        ServiceRegistry.getInstance().putService(RenroRoService::class.java.name, RenroRoServiceImpl())
    }

    override fun onStop() {
        ServiceRegistry.getInstance().removeService(RenroRoService::class.java.name);
    }
}
