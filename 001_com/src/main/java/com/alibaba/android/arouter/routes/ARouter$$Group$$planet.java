/*
 * Adds the planet group's four routes to the caller's map: a provider service and three
 * pretreatment activities for camera, match and voice. In the three activity entries the map key
 * keeps mixed case, while the path stored inside RouteMeta is all lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.planet.PlanetServiceImpl;
import com.cynevel.android.planet.pretreatment.CameraPretreatmentActivity;
import com.cynevel.android.planet.pretreatment.MatchPretreatmentActivity;
import com.cynevel.android.planet.pretreatment.VoicePretreatmentActivity;

import java.util.Map;

public class ARouter$$Group$$planet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/planet/service", RouteMeta.build(RouteType.PROVIDER, PlanetServiceImpl.class, "/planet/service", "planet", null, -1, -2147483648));
    // Example: the key "/planet/soulCamera" keeps its capital C, but the stored path is
    // "/planet/soulcamera". A lookup by key and a comparison against the stored path therefore see
    // different strings.
    atlas.put("/planet/soulCamera", RouteMeta.build(RouteType.ACTIVITY, CameraPretreatmentActivity.class, "/planet/soulcamera", "planet", null, -1, -2147483648));
    atlas.put("/planet/soulMatch", RouteMeta.build(RouteType.ACTIVITY, MatchPretreatmentActivity.class, "/planet/soulmatch", "planet", null, -1, -2147483648));
    // The same split holds here: the key is "/planet/voiceMatch" but the stored path is
    // "/planet/voicematch".
    atlas.put("/planet/voiceMatch", RouteMeta.build(RouteType.ACTIVITY, VoicePretreatmentActivity.class, "/planet/voicematch", "planet", null, -1, -2147483648));
  }
}
