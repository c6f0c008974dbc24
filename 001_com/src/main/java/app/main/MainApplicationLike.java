/*
 * Registers a new MainServiceImpl in the shared ServiceRegistry under the MainService class name
 * when the component is created, and removes that entry when it stops.
 */
package app.main;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.main.MainService;

import app.service.registry.ServiceRegistry;

public class MainApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        MainService service = new MainServiceImpl();
        ServiceRegistry.getInstance().putService(MainService.class.getName(), service);
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(MainService.class.getName());
    }
}
