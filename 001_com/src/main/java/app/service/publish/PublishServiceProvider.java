/*
 * Looks up the PublishService stored in ServiceRegistry under its full class name, giving null
 * when none is stored.
 */
package app.service.publish;

import com.cynevel.component.componentlib.service.publish.PublishService;

import app.service.registry.ServiceRegistry;

public class PublishServiceProvider {

    public static PublishService getPublishService(){
        return (PublishService)ServiceRegistry.getInstance().getService(PublishService.class.getName());
    }
}
