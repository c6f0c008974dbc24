/*
 * Adds the detail group's two routes to the caller's map: a post screen that declares typed
 * parameters, and a provider service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.detail.PostDetailActivity;
import app.postdetail.DetailServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap pairs each injectable parameter name with an integer type code. postId
    // and authorId carry different codes (4 and 8), so changing a field's declared type means
    // changing its code here as well.
    atlas.put("/detail/post", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/detail/post", "detail", new HashMap<String, Integer>(){{put("postId", 4); put("authorId", 8); }}, -1, -2147483648));
    atlas.put("/detail/service", RouteMeta.build(RouteType.PROVIDER, DetailServiceImpl.class, "/detail/service", "detail", null, -1, -2147483648));
  }
}
