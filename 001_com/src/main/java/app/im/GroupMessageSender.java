/*
 * Routes group messages through the shared ChatManager singleton, using the persisting send path
 * or the plain one depending on the message's group-level saveDb flag.
 */
package app.im;

import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.msg.ImMessage;

public class GroupMessageSender {
    public GroupMessageSender() {}

    public static class SenderHolder {
        public static GroupMessageSender instance = new GroupMessageSender();
    }

    public static GroupMessageSender getInstance() {
        return SenderHolder.instance;
    }

    public void sendGroupMessage(ImMessage msg) {
        // Messages without group data are dropped silently.
        if(null == msg || null == msg.getGroupMsg()) return;

        if(msg.getGroupMsg().saveDb) {
            ChatManager.getInstance().sendChatMessage(msg);
        }else {
            ChatManager.getInstance().send(msg);
        }
    }
}
