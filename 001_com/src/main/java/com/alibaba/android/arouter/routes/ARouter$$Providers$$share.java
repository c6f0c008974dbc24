/*
 * Puts one provider entry into the passed map, so that the share service interface name resolves
 * to ShareServiceImpl at the path "/share/service" in the group "share".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.share.ShareServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$share implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The first segment of the path and the group argument are the same string, "share".
    providers.put("com.cynevel.component.componentlib.service.share.ShareService", RouteMeta.build(RouteType.PROVIDER, ShareServiceImpl.class, "/share/service", "share", null, -1, -2147483648));
  }
}
