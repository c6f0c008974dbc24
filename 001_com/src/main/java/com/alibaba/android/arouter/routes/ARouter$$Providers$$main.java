/*
 * Maps the MainService interface name to MainServiceImpl, reusing the "/main/service" path and
 * "main" group from the main group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.main.MainServiceImpl;

public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // No parameter map is passed, matching the group table's service entry.
    providers.put("com.cynevel.component.componentlib.service.main.MainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
