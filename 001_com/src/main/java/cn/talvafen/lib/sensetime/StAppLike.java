/*
 * Component lifecycle hook that puts a StServiceImp into the shared ServiceRegistry, keyed by
 * StService's class name, in onCreate. onStop removes it under the same key, so lookups by that
 * name only succeed between the two calls.
 */
package cn.talvafen.lib.sensetime;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.st.StService;

import app.service.registry.ServiceRegistry;

public class StAppLike implements IApplicationLike {

    public ServiceRegistry soulService = ServiceRegistry.getInstance();

    @Override
    public void onCreate() {
        soulService.putService(StService.class.getName(), new StServiceImp());
    }

    @Override
    public void onStop() {
        soulService.removeService(StService.class.getName());
    }
}
