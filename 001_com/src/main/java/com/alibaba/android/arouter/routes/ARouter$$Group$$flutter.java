/*
 * Adds the flutter group's routes to the caller's map: an activity container and a provider
 * service. Each is keyed by the same path it is built with, so lookups by key and by stored path
 * agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.flutter.ui.SoulFlutterContentActivity;

import app.config2.FlutterServiceImpl;

import java.util.Map;

public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flutter/container", RouteMeta.build(RouteType.ACTIVITY, SoulFlutterContentActivity.class, "/flutter/container", "flutter", null, -1, -2147483648));
    // The flutter provider table repeats this path and class, but files them under the interface
    // name SoulFlutterService.
    atlas.put("/flutter/service", RouteMeta.build(RouteType.PROVIDER, FlutterServiceImpl.class, "/flutter/service", "flutter", null, -1, -2147483648));
  }
}
