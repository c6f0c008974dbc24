/*
 * Files H5ServiceImpl under the H5Service interface name, with the same "/h5/service" path and
 * "h5" group used in the h5 group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.h5.H5ServiceImpl;

public class ARouter$$Providers$$h5 implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cynevel.component.componentlib.service.h5.H5Service", RouteMeta.build(RouteType.PROVIDER, H5ServiceImpl.class, "/h5/service", "h5", null, -1, -2147483648));
  }
}
