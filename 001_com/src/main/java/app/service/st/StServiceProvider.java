/*
 * Looks up the StService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.st;

import com.cynevel.component.componentlib.service.st.StService;

import app.service.registry.ServiceRegistry;

public class StServiceProvider {

    public static StService getStService() {
        return (StService)ServiceRegistry.getInstance().getService(StService.class.getName());
    }
}
