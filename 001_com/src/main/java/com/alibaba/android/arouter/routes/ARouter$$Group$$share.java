/*
 * Registers one provider route, "/share/service", bound to ShareServiceImpl in group "share".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.share.ShareServiceImpl;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument match exactly, so this entry is found under the same string it
    // stores.
    atlas.put("/share/service", RouteMeta.build(RouteType.PROVIDER, ShareServiceImpl.class, "/share/service", "share", null, -1, -2147483648));
  }
}
