/*
 * Adds the main group's routes to the caller's route map: MainActivity, with one typed parameter,
 * and the main provider service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.main.MainServiceImpl;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // homeIndex is this activity's only declared parameter. The double-brace HashMap creates a new
    // anonymous subclass instance on every loadInto call.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", new HashMap<String, Integer>(){{put("homeIndex", 3); }}, -1, -2147483648));
    atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
