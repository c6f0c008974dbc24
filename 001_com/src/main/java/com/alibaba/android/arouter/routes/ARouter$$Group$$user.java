/*
 * Fills the caller's route map with the user group: five activities and one provider service. Only
 * the interest route declares a typed parameter. Three keys use camel case while their stored
 * paths are lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cynevel.android.user.page.InterestLabelEditActivity;
import com.cynevel.android.user.page.avatar.face.GiveSpecialFaceActivity;
import com.cynevel.android.user.page.home.UserHomeActivity;
import com.cynevel.android.user.page.setting.privacy.SettingBlacklistActivity;
import com.cynevel.android.user.page.voice.VoiceCardActivity;
import app.me.UserServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/home", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/user/home", "user", null, -1, -2147483648));
    // Here source is declared with code 8, while the party list route declares its own source
    // parameter with code 3. The same name is typed per route, not globally.
    atlas.put("/user/interest", RouteMeta.build(RouteType.ACTIVITY, InterestLabelEditActivity.class, "/user/interest", "user", new HashMap<String, Integer>(){{put("source", 8); }}, -1, -2147483648));
    atlas.put("/user/service", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/user/service", "user", null, -1, -2147483648));
    // Here and in the next two entries the key keeps camel case but the RouteMeta path is
    // lowercased. For example, the key is "/user/settingBlacklist" while the stored path is
    // "/user/settingblacklist".
    atlas.put("/user/settingBlacklist", RouteMeta.build(RouteType.ACTIVITY, SettingBlacklistActivity.class, "/user/settingblacklist", "user", null, -1, -2147483648));
    atlas.put("/user/specialFace", RouteMeta.build(RouteType.ACTIVITY, GiveSpecialFaceActivity.class, "/user/specialface", "user", null, -1, -2147483648));
    atlas.put("/user/voiceCardRecord", RouteMeta.build(RouteType.ACTIVITY, VoiceCardActivity.class, "/user/voicecardrecord", "user", null, -1, -2147483648));
  }
}
