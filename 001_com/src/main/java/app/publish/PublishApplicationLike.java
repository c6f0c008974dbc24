/*
 * Registers a new PublishServiceImpl under PublishService's class name on create, and removes that
 * same key on stop.
 */
package app.publish;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.publish.PublishService;

import app.service.registry.ServiceRegistry;

public class PublishApplicationLike implements IApplicationLike {
  @Override
  public void onCreate() {
    ServiceRegistry.getInstance().putService(PublishService.class.getName(), new PublishServiceImpl());
  }

  @Override
  public void onStop() {
    ServiceRegistry.getInstance().removeService(PublishService.class.getName());
  }
}
