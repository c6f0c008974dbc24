/*
 * Registers one provider route, "/expression/service" in group "expression", bound to
 * ExpressionServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import app.expression.ExpressionServiceImpl;

import java.util.Map;

public class ARouter$$Group$$expression implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put keeps only the last value for a key, so another route with this path put into the
    // same atlas would replace this one.
    atlas.put("/expression/service", RouteMeta.build(RouteType.PROVIDER, ExpressionServiceImpl.class, "/expression/service", "expression", null, -1, -2147483648));
  }
}
