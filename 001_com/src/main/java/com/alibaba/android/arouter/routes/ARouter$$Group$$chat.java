/*
 * Fills an ARouter route map for the chat group. loadInto puts one activity route and one provider
 * route, each keyed by the same path string it is built with and tagged with group "chat".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import i.x.a.chat.ChatServiceImpl;
import com.cynevel.android.chat.ui.ConversationActivity;

import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/chat/conversation", "chat", null, -1, -2147483648));
    // The chat provider table reuses this exact path and class under the ChatService interface
    // name, so both entries must stay in step.
    atlas.put("/chat/service", RouteMeta.build(RouteType.PROVIDER, ChatServiceImpl.class, "/chat/service", "chat", null, -1, -2147483648));
  }
}
