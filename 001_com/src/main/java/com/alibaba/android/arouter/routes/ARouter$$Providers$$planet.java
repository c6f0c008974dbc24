/*
 * Files PlanetServiceImpl under the PlanetService interface name, reusing the "/planet/service"
 * path and group "planet" from the planet group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.planet.PlanetServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$planet implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Unlike the planet activity routes, this path is already all lower case, so key and path case
    // never diverge here.
    providers.put("com.cynevel.component.componentlib.service.planet.PlanetService", RouteMeta.build(RouteType.PROVIDER, PlanetServiceImpl.class, "/planet/service", "planet", null, -1, -2147483648));
  }
}
