/*
 * Adds one provider entry that maps the user service interface name to UserServiceImpl, under the
 * path "/user/service" in the group "user".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.me.UserServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The trailing -1 and -2147483648 are the same in every provider entry shown.
    providers.put("com.cynevel.component.componentlib.service.user.UserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/user/service", "user", null, -1, -2147483648));
  }
}
