/*
 * Adds the group name "planet" to the caller's map, mapped to the IRouteGroup class
 * ARouter$$Group$$planet.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$planet implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("planet", ARouter$$Group$$planet.class);
  }
}
