/*
 * Registers RenroRoServiceImpl in the caller's map as the provider for the virtual party service
 * interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.party.config.RenroRoServiceImpl;

public class ARouter$$Providers$$renroro implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group use "party", not "renroro", which matches the group key that the
    // renroro root registers.
    providers.put("com.cynevel.component.componentlib.service.renroro.RenroRoService", RouteMeta.build(RouteType.PROVIDER, RenroRoServiceImpl.class, "/party/service", "party", null, -1, -2147483648));
  }
}
