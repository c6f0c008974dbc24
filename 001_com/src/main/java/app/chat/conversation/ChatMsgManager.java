/*
 * Keeps one shared instance that connects IM client callbacks to the conversation list screen.
 * register stores the fragment and adds one listener to IMClient, and unregister drops the
 * fragment and removes that listener, so the two calls are meant to be paired. Incoming chat,
 * command and refresh callbacks reload the list only while the static refreshEnabled flag is true
 * and the fragment is non-null.
 */
package app.chat.conversation;

import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.middleware.demand.chat.SimpleMsgListener;

import app.im.IMClient;

import app.voice.call.VoiceCallManager;

import chat.conversation.ConversationListFragment;

import java.util.List;

public class ChatMsgManager {
    public ConversationListFragment view;
    public MsgListener msgListener;
    public static ChatMsgManager instance;

    public synchronized static ChatMsgManager getInstance() {
        if (instance == null) {
            instance = new ChatMsgManager();
        }
        return instance;
    }

    public void clear() {
    }

    public void unregister() {
        view = null;
        if (msgListener != null) {
            IMClient.getInstance().removeMsgListener(msgListener);
            msgListener = null;
        }
    }

    /**
     * The anonymous listener reads the captured parameter view, not the field, so clearing the
     * field alone does not stop reloads; removing the listener in unregister is what ends the
     * callbacks.
     */
    public void register(final ConversationListFragment view) {
        this.view = view;
        msgListener = new SimpleMsgListener() {
            @Override
            public void onChatMsgReceive(List<ImMessage> msgList) {
                if(refreshEnabled && view != null){
                    view.reloadConversations();
                }
                // Every received message is forwarded to VoiceCallManager even when refreshEnabled
                // is false, after at most one reload for the whole batch.
                for(ImMessage message : msgList){
                    VoiceCallManager.getInstance().handleMessage(message);
                }

            }

            @Override
            public void onCmdMsgReceive(List<ImMessage> msgList) {
                boolean refresh = false;
                for(ImMessage imMessage : msgList){
                    if (WebLoginManager.onReport(imMessage) && view != null) {
                        view.header.updateWebLoginHeader();
                    }
                    // Only outer types 1 or 10 whose inner chat message has type 9 ask for a
                    // reload, and the flag folds a whole batch into a single reload after the
                    // loop.
                    if(imMessage.getMsgType() == 1 || imMessage.getMsgType() == 10){
                        if(imMessage.getChatMessage().getMsgType() == 9){
                            refresh = true;
                        }
                    }
                }
                if(refresh && refreshEnabled && view != null){
                    view.reloadConversations();
                }
            }

            @Override
            public void onRefreshUi() {
                if (refreshEnabled && view != null) {
                    view.reloadConversations();
                }
            }

        };

        IMClient.getInstance().addMsgListener(msgListener);
    }

    /**
     * Static, so it gates reloads for any listener built by register.
     */
    public static boolean refreshEnabled = true;

    /** Whether the main screen is resumed (ChatService.isMainResumed). */
    public static boolean mainResumed;

}
