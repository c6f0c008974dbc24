/*
 * Registers one provider entry in the caller's map. The key is the publish service interface's
 * fully qualified name, and the entry points at PublishServiceImpl under the path
 * "/publish/service".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.publish.PublishServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$publish implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Map.put replaces any earlier entry under the same key.
    providers.put("com.cynevel.component.componentlib.service.publish.PublishService", RouteMeta.build(RouteType.PROVIDER, PublishServiceImpl.class, "/publish/service", "publish", null, -1, -2147483648));
  }
}
