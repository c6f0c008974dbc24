/*
 * Looks up the SquareService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.square;

import com.cynevel.component.componentlib.service.square.SquareService;

import app.service.registry.ServiceRegistry;

public class SquareServiceProvider {

    public static SquareService getSquareService(){
        return (SquareService)ServiceRegistry.getInstance().getService(SquareService.class.getName());
    }
}
