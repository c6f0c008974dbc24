/*
 * Component lifecycle hook: onCreate registers a PlanetServiceImpl in the shared ServiceRegistry
 * under the PlanetService class name, and onStop removes that same key. Lookups between the two
 * calls get this implementation.
 */
package app.planet;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.planet.PlanetService;

import app.service.registry.ServiceRegistry;

import app.log.Logger;

public class PlanetAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
        Logger.e("PlanetAppLike");
        ServiceRegistry.getInstance().putService(PlanetService.class.getName(),new PlanetServiceImpl());
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(PlanetService.class.getName());
    }
}
