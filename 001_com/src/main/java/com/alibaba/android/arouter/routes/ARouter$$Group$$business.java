/*
 * Registers the business group with ARouter: loadInto adds one provider route to the caller's
 * atlas map, keyed by the path "/business/service" and bound to BusinessServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import i.x.a.business.BusinessServiceImpl;

public class ARouter$$Group$$business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The business provider table repeats this path and class, so a change here has to be made
    // there too.
    atlas.put("/business/service", RouteMeta.build(RouteType.PROVIDER, BusinessServiceImpl.class, "/business/service", "business", null, -1, -2147483648));
  }
}
