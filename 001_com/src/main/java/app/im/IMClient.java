/*
 * Serves as the process-wide IM entry point: a lazily created singleton wires the server config,
 * login manager, connection manager and message store together and keeps the message and chat-room
 * listener lists. Credentials go into ServerConfig on login and init and are persisted through
 * ImPreferences, while connecting runs on a background thread under a shared lock. Conversation
 * sync clears in-memory messages and pending roam requests first, then reloads the latest stored
 * message in the background to refresh the conversation summary.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.config.EnvironmentHanlder;
import cn.talvafen.imlib.digest.DigestHandler;
import cn.talvafen.imlib.handler.RoamHandler;
import cn.talvafen.imlib.listener.ChatRoomListener;
import cn.talvafen.imlib.listener.ConnectionListener;
import cn.talvafen.imlib.listener.LoginListener;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import app.im.handler.MessageHandlerRegistry;
import app.im.net.ConnectionManager;
import app.im.store.MessageStore;

import im.core.dns.DigestUtil;
import im.core.env.ServerConfig;
import im.util.IdGenerator;
import im.util.ImConstants;
import im.util.ImPreferences;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class IMClient {
    public static final String SDK_VERSION = "1.0.3.beta8";

    public Context context;
    public ConnectionManager connector;
    public MessageStore messageStore;
    public ServerConfig imConfig;
    /**
     * addMsgListener keeps this list free of duplicates, and getMsgListeners returns this same
     * list rather than a copy.
     */
    public List<MsgListener> msgListeners = new ArrayList<>();
    public List<ChatRoomListener> chatRoomListeners = new ArrayList<>();
    public LoginManager loginManager;

    /**
     * The first init call sets this, and later calls return early, so the context and store are
     * bound only once.
     */
    public boolean initialized;
    /**
     * connectQuietly and connectIfNeeded share this lock, so their connect calls never overlap.
     */
    public final Object lock = new Object();
    public boolean online = false;

    /**
     * Runs once, on the first getInstance call, and calls connector.init() before any login or
     * connect can reach the connection manager.
     */
    public IMClient() {
        imConfig = ServerConfig.getInstance();
        loginManager = LoginManager.getInstance();
        connector = ConnectionManager.getInstance();
        connector.init();
        messageStore = MessageStore.getInstance();
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, which the JVM does once
     * and thread-safely.
     */
    public static class ClientHolder {
        public static IMClient instance = new IMClient();
    }

    public static IMClient getInstance() {
        return ClientHolder.instance;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Credentials are set synchronously, so ServerConfig holds them at once. Persisting the token
     * and device id and connecting happen in the background. The user id is not persisted, and
     * LoginManager.login later reads these same fields.
     */
    public void login(final String userId, final String deviceId, final String token) {
        imConfig.userId = userId;
        imConfig.deviceId = deviceId;
        imConfig.token = token;

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                ImPreferences.putToken(token);
                ImPreferences.putDeviceId(deviceId);
                connectIfNeeded();
            }
        }));
    }

    /**
     * 登出
     */
    public void logout(final LoginListener listener) {
        ImConstants.logMessage("登出");
        // The credentials are blanked before the background work is queued, so a reLogin or
        // connectQuietly issued meanwhile sees an empty user id and returns.
        imConfig.userId = "";
        imConfig.token = "";
        imConfig.deviceId = "";

        ClockUtils.timeDescription = "";
        //清空持久化的token、deviceId
        ImPreferences.putToken("");
        ImPreferences.putDeviceId("");
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                // The client disconnects and then clears chat data; the listener runs on the main
                // thread only after both steps, and only if it is non-null.
                connector.disconnect();
                getChatManager().clearAll();
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }));
            }
        }));
    }

    /**
     * 已登录且用户id不为空时，在后台重新连接。
     */
    public void reLogin() {
        // LoginManager.loggedIn starts true and is cleared by login errors other than code 2 or by
        // setLoggedIn, so this skips reconnecting after such an error.
        if (!loginManager.isLoggedIn()) {
            return;
        }

        if (TextUtils.isEmpty(imConfig.userId)) {
            return;
        }

        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                connectIfNeeded();
            }
        }));
    }

    public void initMessageStore(Context context, String databaseDir) {
        messageStore.init(context, databaseDir);
    }

    public void removeChatRoomListener(ChatRoomListener listener) {
        chatRoomListeners.remove(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connector.removeListener(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        loginManager.removeLoginListener(listener);
    }

    public void removeMsgListener(MsgListener listener) {
        msgListeners.remove(listener);
    }

    /**同步会话：清空原会话消息，并从数据库查询最后一条消息更新会话
     * @param sessionType 会话类型
     * @param targetId 会话中的聊天目标id
     */
    public void syncConversation(final int sessionType, final String targetId) {
        // The clear runs synchronously on the caller's thread, before the background lookup is
        // queued.
        clearConversation(sessionType, targetId);
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                String sessionId;
                // Session type 1 uses the target id itself as the stored session id; every other
                // type derives it with ChatMessage.createSessionId.
                if(sessionType == 1){
                    sessionId = targetId;
                }else {
                    sessionId = ChatMessage.createSessionId(targetId);
                }
                ImMessage lastImMsg = MessageStore.getInstance().getLastMessage(sessionType, sessionId);
                Conversation conversation = ChatManager.getInstance().findConversation(targetId,sessionType);
                // The summary is refreshed only when both a stored message and an in-memory
                // conversation exist; otherwise the conversation stays cleared.
                if(lastImMsg != null && conversation != null) conversation.updateLastMessage(lastImMsg.getServerTime(), DigestUtil.getDigest(lastImMsg));
            }
        }));
    }

    /**
     *清空原会话消息，并从数据库查询最后一条消息更新会话
     *@param targetId 会话id.（唯一标识）
     */
    public void syncConversationById(final String targetId) {
        // Works like syncConversation, but finds the conversation by id alone and always queries
        // the store with session type 0 and a derived session id.
        clearGroupConversation(targetId);
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                //本地会话id（不等同于targetId）
                String sessionId;
                sessionId = ChatMessage.createSessionId(targetId);
                ImMessage lastImMsg = MessageStore.getInstance().getLastMessage(0, sessionId);
                Conversation conversation = ChatManager.getInstance().getConversation(targetId);
                if(lastImMsg != null && conversation != null) conversation.updateLastMessage(lastImMsg.getServerTime(), DigestUtil.getDigest(lastImMsg));
            }
        }));
    }


    public void setOnline(boolean online) {
        this.online = online;
    }

    public void logAppState(boolean into) {
        if (into) {
            ImConstants.logMessage("into background----------------------------------------------------------->");
        } else {
            ImConstants.logMessage("into forground ----------------------------------------------------------->");
        }
    }

    public void addChatRoomListener(ChatRoomListener listener) {
        // Listeners are compared with equals, so the list holds each listener at most once.
        if (chatRoomListeners.contains(listener)) {
            return;
        }

        chatRoomListeners.add(listener);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connector.addListener(listener);
    }

    public void addLoginListener(LoginListener listener) {
        loginManager.addLoginListener(listener);
    }

    public void addMsgListener(MsgListener listener) {
        if (msgListeners.contains(listener)) {
            return;
        }

        msgListeners.add(listener);
    }

    public void clearChatRoomListeners() {
        chatRoomListeners.clear();
    }

    public void clearCache() {
        if (messageStore != null) {
            messageStore.closeStore();
        }
    }

    /**
     * Unlike connectIfNeeded, this runs on the caller's thread and does not check for an existing
     * connection; it needs only a non-empty user id.
     */
    public void connectQuietly() {
        synchronized (lock) {
            if (TextUtils.isEmpty(imConfig.userId)) {
                return;
            }
            connector.connect();
        }
    }

    private void connectIfNeeded() {
        // Holding lock makes the isConnected check and the connect call one step against
        // connectQuietly and other background callers.
        synchronized (lock) {
            if (connector.isConnected()) {
                return;
            }
            connector.connect();
        }
    }

    /**
     * Builds a new time-based id on each call and does not read the stored imConfig.deviceId.
     */
    public String getDeviceId() {
        return IdGenerator.generateTimeBasedId();
    }

    public ChatManager getChatManager() {
        return ChatManager.getInstance();
    }

    public List<ChatRoomListener> getChatRoomListeners() {
        return chatRoomListeners;
    }

    public Context getContext() {
        return context;
    }

    public MessageStore getMessageStore() {
        return messageStore;
    }

    public GroupMessageSender getMessageSender() {
        return GroupMessageSender.getInstance();
    }

    public List<MsgListener> getMsgListeners() {
        return msgListeners;
    }

    /**
     * Returns wall-clock time until ClockUtils.timeOffset is set positive, then boot-relative time
     * plus that offset.
     */
    public long getServerTime() {
        return ClockUtils.now();
    }

    public void init(Context context, String databaseDir) {
        if (initialized) {
            return;
        }

        initialized = true;

        this.context = context;
        messageStore.init(context, databaseDir);
        imConfig.userId = databaseDir;
        // Restores the token and device id that login and logout persist.
        imConfig.token = ImPreferences.getToken();
        imConfig.deviceId = ImPreferences.getDeviceId();

        ImConstants.logMessage("IM init");
    }

    public boolean isConnected() {
        return connector.isConnected();
    }

    public boolean isReady() {
        // Because loggedIn starts true, this reflects the connection alone until a login error
        // clears the flag.
        return connector.isConnected() && loginManager.isLoggedIn();
    }

    public void setEnvironmentHandler(EnvironmentHanlder environment) {
        ServerConfig.getInstance().setEnvironment(environment);
    }

    public void setDigestHandler(DigestHandler digestHandler) {
        // digestHandler is a static field, so the handler applies to every digest DigestUtil
        // computes, including those in the sync methods here.
        DigestUtil.digestHandler = digestHandler;
    }

    /**
     * 清空会话消息(清空漫游队列请求、清空会话消息)
     * @param targetId 会话目标id
     */
    public void clearConversation(int chatType, String targetId) {
        ((RoamHandler)(MessageHandlerRegistry.getInstance().getHandler(16))).clearPendingRequests();
        // Handler 16 is cast to RoamHandler and its pending requests are cleared, with no target
        // argument, before this conversation's messages; a missing conversation is ignored.
        Conversation conversation = ChatManager.getInstance().findConversation(targetId,chatType);
        if (conversation != null) conversation.clearMessages();
    }

    /**
     * 清空会话消息(清空漫游队列请求、清空会话消息)
     * @param targetId 会话的唯一标识
     */
    public void clearGroupConversation(String targetId) {
        ((RoamHandler)(MessageHandlerRegistry.getInstance().getHandler(16))).clearPendingRequests();
        // Follows the same steps as clearConversation, but finds the conversation by its id alone
        // rather than by id plus chat type.
        Conversation conversation = ChatManager.getInstance().getConversation(targetId);
        if (conversation != null) conversation.clearMessages();
    }
}
