/*
 * Registers a ChatServiceImpl in the shared ServiceRegistry, keyed by the ChatService class name,
 * when the component is created, and removes that entry when it stops, so other components find
 * the chat service by that key.
 */
package i.x.a.chat;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.chat.ChatService;

import app.service.registry.ServiceRegistry;

public class ChatApplicationLike implements IApplicationLike {

    @Override
    public void onCreate() {
        ServiceRegistry.getInstance().putService(ChatService.class.getName(), new ChatServiceImpl());
    }

    @Override
    public void onStop() {
        ServiceRegistry.getInstance().removeService(ChatService.class.getName());
    }
}
