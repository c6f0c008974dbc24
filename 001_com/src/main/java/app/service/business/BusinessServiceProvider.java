/*
 * Looks up the BusinessService stored in ServiceRegistry under its full class name, giving null
 * when none is stored.
 */
package app.service.business;

import com.cynevel.component.componentlib.service.business.BusinessService;

import app.service.registry.ServiceRegistry;

public class BusinessServiceProvider {

    public static BusinessService getBusinessService(){
        return (BusinessService)ServiceRegistry.getInstance().getService(BusinessService.class.getName());
    }
}
