/*
 * Adds a single provider entry that maps the square service interface name to SquareServiceImpl,
 * with the path "/square/service" and the group "square".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.square.SquareServiceImpl;

public class ARouter$$Providers$$square implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Nothing checks the key string against a real class, so it must match the interface name
    // exactly.
    providers.put("com.cynevel.component.componentlib.service.square.SquareService", RouteMeta.build(RouteType.PROVIDER, SquareServiceImpl.class, "/square/service", "square", null, -1, -2147483648));
  }
}
