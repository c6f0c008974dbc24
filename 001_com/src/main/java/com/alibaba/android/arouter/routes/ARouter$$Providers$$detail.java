/*
 * Files DetailServiceImpl under the DetailService interface name, so the service can be looked up
 * by type instead of by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.postdetail.DetailServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$detail implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/detail/service" and group "detail" must match the detail group table's provider
    // entry.
    providers.put("com.cynevel.component.componentlib.service.detail.DetailService", RouteMeta.build(RouteType.PROVIDER, DetailServiceImpl.class, "/detail/service", "detail", null, -1, -2147483648));
  }
}
