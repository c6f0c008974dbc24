/*
 * Keys the expression provider by the interface name ExpressionService, building the same
 * RouteMeta the expression group table registers under "/expression/service".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import app.expression.ExpressionServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$expression implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Map.put keeps only the last value, so a second provider filed under this interface name
    // would replace this one.
    providers.put("com.cynevel.component.componentlib.service.expression.ExpressionService", RouteMeta.build(RouteType.PROVIDER, ExpressionServiceImpl.class, "/expression/service", "expression", null, -1, -2147483648));
  }
}
