/*
 * Lazily created singleton that maps command type ints to handler instances, all built once in the
 * constructor. Each handler is one shared instance reused for every command of its type.
 */
package app.im.handler;

import cn.talvafen.imlib.handler.ChatRoomHandler;
import cn.talvafen.imlib.handler.MessageHandler;
import cn.talvafen.imlib.handler.RoamHandler;

public class MessageHandlerRegistry {

    public androidx.collection.ArrayMap<Integer, MessageHandler> handlers;

    public static class InstanceHolder {
        /**
         * Built on the first getInstance call, when Java initialises InstanceHolder.
         */
        public static MessageHandlerRegistry instance = new MessageHandlerRegistry();
    }

    public static MessageHandlerRegistry getInstance() {
        return MessageHandlerRegistry.InstanceHolder.instance;
    }

    /**
     * ArrayMap.get returns null when no handler is registered, for example for type 1 or 4.
     */
    public MessageHandler getHandler(int cmdType) {
        return handlers.get(cmdType);
    }

    public MessageHandlerRegistry() {
        handlers = new androidx.collection.ArrayMap<>();
        handlers.put(3, new AckHandler());
        handlers.put(0, new ChatMsgHandler());
        handlers.put(6, new NotifyMsgHandler());
        handlers.put(2, new KickOutHandler());
        handlers.put(5, new RespCommandHandler());
        handlers.put(7, new PushMsgHandler());
        handlers.put(11, new TransCmdHandler());
        handlers.put(12, new ReportMsgHandler());
        handlers.put(14, new ChatRoomHandler());
        handlers.put(16, new RoamHandler());
        handlers.put(15, new MapMsgHandler());
        handlers.put(17, new GroupMsgHandler());
    }
}
