package app.service.virtualparty;

import com.cynevel.component.componentlib.service.renroro.RenroRoService;

import app.service.registry.ServiceRegistry;

public class VirtualPartyServiceProvider {

    /**
     * Returns null until something is registered under RenroRoService's class name.
     */
    public static RenroRoService getRenroRoService() {
        return (RenroRoService) ServiceRegistry.getInstance().getService(RenroRoService.class.getName());
    }
}
