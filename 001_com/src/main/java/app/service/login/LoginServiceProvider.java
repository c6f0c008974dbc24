/*
 * Looks up the LoginService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.login;

import com.cynevel.component.componentlib.service.login.LoginService;

import app.service.registry.ServiceRegistry;

public class LoginServiceProvider {

    public static LoginService getLoginService(){
        return (LoginService)ServiceRegistry.getInstance().getService(LoginService.class.getName());
    }
}
