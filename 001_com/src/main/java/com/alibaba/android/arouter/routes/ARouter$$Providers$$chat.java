/*
 * Keys the chat provider by its interface's fully qualified name rather than by path. It pairs
 * ChatService with ChatServiceImpl and the "/chat/service" path that the chat group table also
 * registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import i.x.a.chat.ChatServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$chat implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cynevel.component.componentlib.service.chat.ChatService", RouteMeta.build(RouteType.PROVIDER, ChatServiceImpl.class, "/chat/service", "chat", null, -1, -2147483648));
  }
}
