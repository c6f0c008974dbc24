/*
 * Looks up the DetailService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.detail;

import com.cynevel.component.componentlib.service.detail.DetailService;

import app.service.registry.ServiceRegistry;

public class DetailServiceProvider {

    public static DetailService getDetailService(){
        return (DetailService)ServiceRegistry.getInstance().getService(DetailService.class.getName());
    }
}
