/*
 * Registers the shared service group: two provider routes, SODegradeService and
 * PretreatmentServiceImpl, each under a path that starts with "/service/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.component.componentlib.router.SODegradeService;
import com.cynevel.component.componentlib.router.PretreatmentServiceImpl;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This group holds no activity routes; both entries are built with RouteType.PROVIDER and take
    // no parameter map.
    atlas.put("/service/degrade", RouteMeta.build(RouteType.PROVIDER, SODegradeService.class, "/service/degrade", "service", null, -1, -2147483648));
    atlas.put("/service/pretreatment", RouteMeta.build(RouteType.PROVIDER, PretreatmentServiceImpl.class, "/service/pretreatment", "service", null, -1, -2147483648));
  }
}
