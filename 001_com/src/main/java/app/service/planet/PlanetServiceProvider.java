/*
 * Looks up the PlanetService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.planet;

import com.cynevel.component.componentlib.service.planet.PlanetService;

import app.service.registry.ServiceRegistry;

public class PlanetServiceProvider {

    public static PlanetService getPlanetService(){
        return (PlanetService)ServiceRegistry.getInstance().getService(PlanetService.class.getName());
    }
}
