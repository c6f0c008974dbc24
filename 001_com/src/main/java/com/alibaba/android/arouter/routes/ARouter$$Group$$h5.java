/*
 * Puts the h5 group's two routes into the given map: a provider service and a web activity, both
 * under group "h5".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.h5.ui.H5Activity;

import java.util.Map;

import app.h5.H5ServiceImpl;

public class ARouter$$Group$$h5 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every path here begins with "/h5/", matching the group name passed beside it; the other
    // group tables follow the same rule.
    atlas.put("/h5/service", RouteMeta.build(RouteType.PROVIDER, H5ServiceImpl.class, "/h5/service", "h5", null, -1, -2147483648));
    atlas.put("/h5/web", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/h5/web", "h5", null, -1, -2147483648));
  }
}
