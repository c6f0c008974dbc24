/*
 * Registers the publish group: the publish activity and the publish provider service, each keyed
 * by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.publish.PublishActivity;
import app.publish.PublishServiceImpl;

import java.util.Map;

public class ARouter$$Group$$publish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, so a lookup by either finds this entry.
    atlas.put("/publish/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/publish/publish", "publish", null, -1, -2147483648));
    atlas.put("/publish/service", RouteMeta.build(RouteType.PROVIDER, PublishServiceImpl.class, "/publish/service", "publish", null, -1, -2147483648));
  }
}
