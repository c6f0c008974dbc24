/*
 * Registers the single st provider route, "/st/service", bound to StServiceImp from the
 * cn.talvafen.lib.sensetime package.
 */
package com.alibaba.android.arouter.routes;

import cn.talvafen.lib.sensetime.StServiceImp;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$st implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/st/service", RouteMeta.build(RouteType.PROVIDER, StServiceImp.class, "/st/service", "st", null, -1, -2147483648));
  }
}
