/*
 * Looks up the UserService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.user;

import com.cynevel.component.componentlib.service.user.UserService;

import app.service.registry.ServiceRegistry;

public class UserServiceProvider {

    public static UserService getUserService(){
        return (UserService)ServiceRegistry.getInstance().getService(UserService.class.getName());
    }
}
