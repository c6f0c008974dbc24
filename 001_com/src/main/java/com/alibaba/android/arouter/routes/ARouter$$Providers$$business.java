/*
 * Maps the fully qualified BusinessService interface name to a provider RouteMeta for
 * BusinessServiceImpl. That RouteMeta repeats the "/business/service" route from the business
 * group table, so the two must change together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import i.x.a.business.BusinessServiceImpl;

public class ARouter$$Providers$$business implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cynevel.component.componentlib.service.business.BusinessService", RouteMeta.build(RouteType.PROVIDER, BusinessServiceImpl.class, "/business/service", "business", null, -1, -2147483648));
  }
}
