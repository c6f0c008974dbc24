/*
 * Looks up the ChatService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.chat;

import com.cynevel.component.componentlib.service.chat.ChatService;

import app.service.registry.ServiceRegistry;

public class ChatServiceProvider {

    public static ChatService getChatService(){
        return (ChatService)ServiceRegistry.getInstance().getService(ChatService.class.getName());
    }
}
