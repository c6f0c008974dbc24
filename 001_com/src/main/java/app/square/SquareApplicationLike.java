/*
 * Ties the square module's SquareService to the component lifecycle: onCreate registers a new
 * SquareServiceImpl in the shared ServiceRegistry under the interface's class name, and onStop
 * removes it under that same key.
 */
package app.square;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.square.SquareService;

import app.service.registry.ServiceRegistry;

public class SquareApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        ServiceRegistry.getInstance().putService(SquareService.class.getName(), new SquareServiceImpl());
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(SquareService.class.getName());
    }
}
