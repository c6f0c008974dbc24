/*
 * Registers an H5ServiceImpl in the shared ServiceRegistry on create and removes it on stop, both
 * keyed by the H5Service interface name, which lookups must also use.
 */
package app.h5;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.h5.H5Service;

import app.service.registry.ServiceRegistry;

public class H5ApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        ServiceRegistry.getInstance().putService(H5Service.class.getName(), new H5ServiceImpl());
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(H5Service.class.getName());
    }

}
