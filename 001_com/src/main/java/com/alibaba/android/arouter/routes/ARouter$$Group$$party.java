/*
 * Registers the party group in the caller's map: a room list activity that declares two typed
 * parameters, a room activity that declares none, and a provider service. Every entry is keyed by
 * its path and tagged with group "party".
 */
package com.alibaba.android.arouter.routes;

import cn.cynevel.android.renroro.activity.RenroRoRoomListActivity;
import cn.cynevel.android.renroro.party.RenroRoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

import app.party.config.RenroRoServiceImpl;

public class ARouter$$Group$$party implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // source and position share the same type code, 3; retyping either field means editing only
    // that field's entry.
    atlas.put("/party/list", RouteMeta.build(RouteType.ACTIVITY, RenroRoRoomListActivity.class, "/party/list", "party", new HashMap<String, Integer>(){{put("source", 3); put("position", 3); }}, -1, -2147483648));
    // null here means the room activity declares no injectable parameters, unlike the list route
    // above.
    atlas.put("/party/room", RouteMeta.build(RouteType.ACTIVITY, RenroRoActivity.class, "/party/room", "party", null, -1, -2147483648));
    atlas.put("/party/service", RouteMeta.build(RouteType.PROVIDER, RenroRoServiceImpl.class, "/party/service", "party", null, -1, -2147483648));
  }
}
