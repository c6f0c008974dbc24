/*
 * Maps the interface name SoulFlutterService to FlutterServiceImpl. The interface and
 * implementation names differ, so the string key, not the class name, ties the two together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import app.config2.FlutterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$flutter implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/flutter/service" matches the flutter group table's provider route.
    providers.put("com.cynevel.component.componentlib.service.flutter.SoulFlutterService", RouteMeta.build(RouteType.PROVIDER, FlutterServiceImpl.class, "/flutter/service", "flutter", null, -1, -2147483648));
  }
}
