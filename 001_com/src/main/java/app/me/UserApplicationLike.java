/*
 * Puts a UserServiceImpl into the service registry, keyed by the UserService interface's class
 * name, when the component is created, and removes the entry under that same key when it stops.
 */
package app.me;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.user.UserService;

import app.service.registry.ServiceRegistry;

public class UserApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        ServiceRegistry.getInstance().putService(UserService.class.getName(), new UserServiceImpl());
    }


    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(UserService.class.getName());
    }
}
