/*
 * Keys the login provider by the fully qualified LoginService name and points it at
 * LoginServiceImpl under the "/login/service" path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import app.buildconfig.login.LoginServiceImpl;

public class ARouter$$Providers$$login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This entry and the login group's "/login/service" entry must stay identical.
    providers.put("com.cynevel.component.componentlib.service.login.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/service", "login", null, -1, -2147483648));
  }
}
