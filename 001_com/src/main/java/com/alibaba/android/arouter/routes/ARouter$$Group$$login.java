/*
 * Registers the login group's three routes: a phone login activity, a splash activity and a
 * provider service. loadInto only adds entries to the map it is handed and keeps no state of its
 * own, so calling it twice just rewrites the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.login.page.phone.LoginActivity;
import com.cynevel.android.login.page.splash.SplashActivity;

import java.util.Map;

import app.buildconfig.login.LoginServiceImpl;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of the login routes declares parameters, so each passes null where other groups pass a
    // parameter map.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, -2147483648));
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/service", "login", null, -1, -2147483648));
    atlas.put("/login/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/login/splash", "login", null, -1, -2147483648));
  }
}
