/*
 * Registers a DetailServiceImpl in ServiceRegistry under DetailService's class name on create and
 * removes that entry on stop, so lookups by that name work only in between.
 */
package app.postdetail;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.detail.DetailService;

import app.service.registry.ServiceRegistry;

public class DetailApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        ServiceRegistry.getInstance().putService(DetailService.class.getName(), new DetailServiceImpl());
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(DetailService.class.getName());
    }
}
