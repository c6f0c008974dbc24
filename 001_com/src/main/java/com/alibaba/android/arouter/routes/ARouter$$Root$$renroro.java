/*
 * Maps the group name "party", not "renroro", to ARouter$$Group$$party, so these routes are
 * found under the group "party".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$renroro implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("party", ARouter$$Group$$party.class);
  }
}
