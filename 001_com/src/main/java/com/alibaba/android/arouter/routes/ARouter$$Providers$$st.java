/*
 * Registers StServiceImp as the provider for the st service interface name in the caller's map,
 * with the path "/st/service" and the group "st".
 */
package com.alibaba.android.arouter.routes;

import cn.talvafen.lib.sensetime.StServiceImp;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$st implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // No parameter-type map is given here, so null is passed in its place.
    providers.put("com.cynevel.component.componentlib.service.st.StService", RouteMeta.build(RouteType.PROVIDER, StServiceImp.class, "/st/service", "st", null, -1, -2147483648));
  }
}
