/*
 * Adds two provider entries to the caller's map, both in the group "service". The degrade service
 * name resolves to SODegradeService, and the pretreatment service name resolves to
 * PretreatmentServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cynevel.component.componentlib.router.PretreatmentServiceImpl;
import com.cynevel.component.componentlib.router.SODegradeService;

import java.util.Map;

public class ARouter$$Providers$$service implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Both keys here are the library's own interface names. Under Map.put, an entry that another
    // loader writes later under the same key replaces this one.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, SODegradeService.class, "/service/degrade", "service", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, PretreatmentServiceImpl.class, "/service/pretreatment", "service", null, -1, -2147483648));
  }
}
