/*
 * Looks up the MainService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.main;

import com.cynevel.component.componentlib.service.main.MainService;

import app.service.registry.ServiceRegistry;

public class MainServiceProvider {

    public static MainService getMainService(){
        return (MainService)ServiceRegistry.getInstance().getService(MainService.class.getName());
    }
}
