/*
 * Adds the group name "expression" to the caller's map, mapped to its IRouteGroup class
 * ARouter$$Group$$expression.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$expression implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("expression", ARouter$$Group$$expression.class);
  }
}
