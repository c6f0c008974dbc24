/*
 * Looks up the H5Service stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.h5;

import com.cynevel.component.componentlib.service.h5.H5Service;

import app.service.registry.ServiceRegistry;

public class H5ServiceProvider {

    public static H5Service getH5Service(){
        return (H5Service)ServiceRegistry.getInstance().getService(H5Service.class.getName());
    }
}
