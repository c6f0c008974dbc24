/*
 * Sends chat and command messages over a shared connection and keeps an in-memory cache of
 * conversations keyed by session id. Each sent message is held in a pending map under its message
 * id until handleSendResult removes it. A background thread with its own Looper owns a Handler
 * that runs the five-second retry ticks and the roam timeout checks, and callers that schedule
 * work block in awaitHandler until that Handler exists. Most database writes are queued through
 * ThreadUtils.runOnSinglePool, while status callbacks and listener notifications are posted to the
 * main thread. The conversations map is also the lock that guards the loaded flag during load,
 * reload and clear.
 */
package cn.talvafen.imlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.im.ImStatus;
import app.im.IMClient;
import im.core.dns.DigestUtil;
import im.core.env.ServerConfig;
import app.im.handler.MessageHandlerRegistry;
import app.im.net.ConnectionManager;
import app.im.packet.command.SyncCommandPacket;
import im.dispatch.MessageConverter;
import app.im.store.MessageStore;
import im.util.IdGenerator;
import im.util.ImConstants;
import app.util.NetworkUtils;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.database.ChatMsgDb;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.handler.RoamHandler;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TopChatMsg;
import cn.talvafen.imlib.packet.Packet;

import com.cynevel.im.protos.SnapChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 对话管理器
 *
 */
public class ChatManager {

    //最大的消息重试次数
    public static final int MAX_RETRY_COUNT = 5;

    //消息重试之间间隔五秒
    public static final int RETRY_DELAY_MS = 5 * 1000;

    //消息重试标识
    public static final int WHAT_RETRY_SEND = 10;

    //漫游的回调标识
    public static final int WHAT_ROAM_CHECK = 20;

    //漫游等待的时间 5秒
    public static final int ROAM_WAIT_MS = 5 * 1000;

    //标识指令消息
    public static final String CMD_MSG_KEY = "KEY_IS_CMDMSG";

    //指令消息是否需要自动重试
    public static final String CMD_NEED_RETRY_KEY = "key_is_cmdmsg_need_retry";

    //重试次数的key
    public static final String RETRY_COUNT_KEY = "key_msg_retry_count";

    //标记为已读消息
    public static final String NOTIFY_READED_KEY = "key_is_notify_readed";

    //消息发送事件
    public OnMessageSendListener preSendListener;

    //消息重试的Handler
    public Handler handler;

    //Handler创建完成的标识
    private final CountDownLatch handlerReady = new CountDownLatch(1);

    //所有待重试的消息
    public ConcurrentHashMap<String, ImMessage> pendingMessages = new ConcurrentHashMap<>();

    //缓存的会话
    public ConcurrentHashMap<String, Conversation> conversations = new ConcurrentHashMap<>();

    //所有的会话是否加载，保证只加载一次
    public boolean conversationsLoaded;

    /**
     * The connection channel used by sendCmdMessage, sendPacket and the retry handler; isConnected
     * decides whether a packet is sent now or a reLogin is started instead.
     */
    public ConnectionManager imConnection = ConnectionManager.getInstance();

    /**
     * The message and session store; calls inside runOnSinglePool tasks run off the caller's
     * thread, but handleSendResult, handleMessageUpdates, loadHistory and getMessage call it on
     * whatever thread invokes them.
     */
    public MessageStore msgStore = MessageStore.getInstance();

    /**
     * A true return from onMessagePreSend makes sendChatMessage clear preSendListener, so a
     * listener can choose to see only one outgoing message.
     */
    public interface OnMessageSendListener {
        /**
         * 当消息发送前回调
         *
         * @param msg        消息对象
         * @return true 表示之后移除该监听
         */
        boolean onMessagePreSend(ImMessage msg);
    }


    /**
     * The JVM initializes this holder class when getInstance first reads INSTANCE, which builds
     * the ChatManager and starts its handler thread at that moment.
     */
    public static class ChatManagerHolder{
        public static ChatManager INSTANCE = new ChatManager();
    }


    public static ChatManager getInstance() {
        return ChatManagerHolder.INSTANCE;
    }

    /**
     * 构造函数
     *
     */
    public ChatManager() {
        // The constructor only queues this task and returns, so handler can still be null just
        // after construction; awaitHandler bridges that gap for code that schedules messages.
        ThreadUtils.runInBackground(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                //线程没有消息队列，因此加上这句话
                Looper.prepare();
                // Looper.prepare above must run first, or myLooper returns null on this pool
                // thread and the Handler has no queue to bind to.
                Looper looper = Looper.myLooper();
                handler = new Handler(looper) {

                    @Override
                    public void handleMessage(Message msg) {
                        // Retry ticks and roam checks share this one queue, so they run one at a
                        // time on the handler thread.
                        switch (msg.what) {
                            case WHAT_RETRY_SEND:
                                //消息队列为空就直接return
                                if (pendingMessages.isEmpty()) {
                                    return;
                                }
                                //从待重发map中取的对应的消息对象
                                ImMessage imMessage = pendingMessages.get(msg.obj);
                                // A null entry means handleSendResult or clearAll has already
                                // removed this id, so the chain of retry ticks stops here without
                                // scheduling another.
                                if (imMessage == null) {
                                    return;
                                }
                                //获取当前的重发次数
                                int retryCount = imMessage.getIntExt(RETRY_COUNT_KEY);
                                //重发次数大于5次，直接返回发送失败
                                if (retryCount > MAX_RETRY_COUNT) {
                                    // handleSendResult removes the entry, resets its count and
                                    // notifies; returning here also leaves no further tick
                                    // scheduled.
                                    handleSendResult(false, (String) msg.obj, "发送消息失败，请检查网络或稍候重试");
                                    return;
                                }

                                //不需要重试的指令消息已发送过一次，直接返回发送失败
                                if (imMessage.getBooleanExt(CMD_MSG_KEY) && !imMessage.getBooleanExt(CMD_NEED_RETRY_KEY) && retryCount > 0) {
                                    // trackRetry set the count to 1, so a command flagged not to
                                    // retry fails on its first tick, about RETRY_DELAY_MS after it
                                    // was tracked.
                                    handleSendResult(false, (String) msg.obj, "发送消息失败，请检查网络或稍候重试");
                                    return;
                                }
                                retryCount++;
                                imMessage.putExt(RETRY_COUNT_KEY, retryCount);

                                //现在有网络，并且连接通道已连接，就直接重新发送
                                if (NetworkUtils.isNetworkConnected() && imConnection.isConnected()) {
                                    // The packet is rebuilt from the message on every attempt
                                    // rather than kept from the first send.
                                    Packet packet = MessageConverter.toPacket(imMessage);
                                    sendPacket(packet);
                                }

                                //构造重发消息，继续重发，循环更新重试次数
                                Message message = Message.obtain();
                                message.what = WHAT_RETRY_SEND;
                                message.obj = msg.obj;
                                handler.sendMessageDelayed(message, RETRY_DELAY_MS);
                                break;
                            // This case runs ROAM_WAIT_MS after requestRoam, carrying that
                            // request's generated id in obj.
                            case WHAT_ROAM_CHECK:
                                //获取漫游处理的handler
                                RoamHandler roamHandler = (RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16);
                                //在等待漫游响应队列中查找对应的id，如果不存在就直接退出
                                if (!roamHandler.removePendingSingleRequest((String) msg.obj)) {
                                    return;
                                }

                                //在主线程中通知到对应的监听
                                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (MsgListener listener : IMClient.getInstance().getMsgListeners()) {
                                            listener.onRoamMsgReceive(ImStatus.STATE_CONNECTING, null);
                                        }
                                    }
                                }));
                                break;
                        }
                    }
                };
                // The latch is released only after handler is assigned, so awaitHandler never
                // returns null; it must come before loop, which does not return while the looper
                // runs.
                handlerReady.countDown();
                //线程处理消息的循环开始
                Looper.loop();
            }
        }));
    }

    /**
     * The callback is read when the posted task runs on the main thread, and it is given 4 for
     * success or 5 for failure along with the text.
     */
    private void notifyStatusChange(final boolean success, final ImMessage imMessage, final String msg) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                ImMessage.MsgStatusCallBack statusCallBack = imMessage.getMsgStatusCallBack();
                if (statusCallBack != null) {
                    statusCallBack.onStatusChange(success ? 4 : 5, msg);
                }
            }
        }));
    }

    /**
     * mark send failed, update ui
     *
     */
    private void markSendFailed(final ImMessage msg) {
        // The status changes in memory at once, while the database write is queued and may finish
        // after the failure callback fires.
        msg.setMsgStatus(5);
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                //更新数据库的消息状态为失败状态
                ChatManager.this.msgStore.saveOrUpdateMessage(msg);
            }
        }));

        //通知到外面消息发送失败了
        notifyStatusChange(false, msg, "发送消息失败，请检查网络或稍候重试");

    }

    /**
     * 请求漫游消息
     *
     */
    public void requestRoam(String currentId, String sysReqId, String lastMsgId, int count) {
        //生成本次请求的id
        String customRequestId = IdGenerator.generateTimeBasedId();

        //发送漫游同步请求
        SyncCommandPacket.sendRoamingSync(currentId, sysReqId, lastMsgId, customRequestId);

        //通过注册对应的处理器来请求消息
        RoamHandler roamHandler = (RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16);
        //将请求的消息进行存储
        roamHandler.addPendingRequest(customRequestId, count);

        //ROAM_WAIT_MS后检查漫游请求是否仍未响应
        Message msg_roam = Message.obtain();
        // The timeout message carries the generated request id so the handler can match it against
        // the RoamHandler's pending requests.
        msg_roam.what = WHAT_ROAM_CHECK;
        msg_roam.obj = customRequestId;
        // The check is scheduled whether or not a response arrives; awaitHandler blocks until the
        // background Handler exists.
        awaitHandler().sendMessageDelayed(msg_roam, ROAM_WAIT_MS);
    }

    /**
     * 保存消息
     */
    public void saveMessage(final ImMessage msg) {
        // The save is only queued, so the message may not be in the store yet when this returns.
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                ChatManager.this.msgStore.saveOrUpdateMessage(msg);
            }
        }));
    }

    /**
     * handle send packet result 处理发送消息之后的结果通知
     */
    public synchronized void handleSendResult(boolean success, String customRequestId, String msg) {
        //从缓存中取出对应的消息对象
        ImMessage imMessage = pendingMessages.remove(customRequestId);
        // Because the entry is removed under the method lock, only the first result for an id is
        // acted on; later results, and retry ticks that find the id gone, do nothing.
        if (imMessage == null) {
            return;
        }

        //将重试次数置为0
        imMessage.putExt(RETRY_COUNT_KEY, 0);

        //是否为指令消息
        boolean isCommandMsg = imMessage.getBooleanExt(CMD_MSG_KEY);
        //控制指令消息
        if (isCommandMsg) {
            //已读通知消息
            if (imMessage.getBooleanExt(NOTIFY_READED_KEY)) {
                //发送成功
                if (success) {
                    //查找消息会话
                    Conversation session = getConversation(imMessage.getTo());
                    // For read notifications the pending key, which is the message id used by
                    // trackRetry, is also the id searched for in the conversation found from the
                    // recipient.
                    if (session != null) {
                        //通过消息id来找到对应的消息对象
                        ImMessage message = session.findMessage(customRequestId);
                        if (message != null) {
                            // The ack flag is set only when sending succeeded; on failure nothing
                            // changes.
                            message.setIsAck(1);
                            //更新会话中的消息
                            session.updateMessageInPlace(message);
                        }
                    }
                }
                // Read notifications return here in both cases, so their status callback is never
                // called.
                return;
            } else {
                //其他控制指令消息处理
                //通知事件到外部
                notifyStatusChange(success, imMessage, msg);
            }
            //下面的是普通消息的处理
        } else {
            //更新消息状态为成功或失败
            imMessage.setMsgStatus(success ? 4 : 5);
            //如果不是房间消息就保存到db
            if (!imMessage.getBooleanExt("KEY_IS_ROOMMSG")) {
                // Messages flagged KEY_IS_ROOMMSG skip this database update but still get the
                // in-memory status and the callback; the update runs on the calling thread, which
                // is the handler thread when the failure comes from a retry tick.
                this.msgStore.updateMessage(imMessage);
            }
            //通知到外部
            notifyStatusChange(success, imMessage, msg);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAll() {
        // Clearing pendingMessages makes every scheduled retry tick exit at its empty or null
        // check; the flag is reset under the conversations lock so the next loadConversations
        // reads the store again.
        pendingMessages.clear();
        synchronized (conversations) {
            conversationsLoaded = false;
            conversations.clear();
        }
    }

    /**
     * 加载历史消息
     */
    public List<ImMessage> loadHistory(int chatType, String toUserId) {
        // The store is queried on the calling thread.
        return MessageStore.getInstance().getRecentMessages(chatType, toUserId);
    }

    /**
     * send message and store in memory 发送消息并存储到内存中
     * 这是外部调用的统一入口
     */
    public void send(ImMessage msg) {
        if (msg == null) {
            return;
        }
        // Types 5, 6 and 7 are sent with needRetry false and all others with true; for example,
        // type 5 fails on its first retry tick if no result has arrived by then.
        sendCmdMessage(msg, msg.getMsgType() != 5 && msg.getMsgType() != 6 && msg.getMsgType() != 7);
    }

    /**
     * 发送command 消息
     */
    public void sendCmdMessage(ImMessage msg, boolean needRetry) {
        // An empty to or from is only logged: nothing is tracked or sent, and no status callback
        // fires.
        if (TextUtils.isEmpty(msg.getTo())) {
            ImConstants.logMessage("发送消息失败，to为null");
            return;
        }
        if (TextUtils.isEmpty(msg.getFrom())) {
            ImConstants.logMessage("发送消息失败，from为null");
            return;
        }
        // A null packet ends the send before any extension flag is set, so the message is left
        // untouched.
        Packet packet = MessageConverter.toPacket(msg);
        if (packet == null) {
            return;
        }
        //消息扩展标记
        msg.putExt(CMD_MSG_KEY, Boolean.TRUE);
        // These flags are what the retry handler and handleSendResult read to tell command
        // messages from chat messages and whether to keep retrying.
        msg.putExt(CMD_NEED_RETRY_KEY, needRetry);

        //判断当前网络状态
        if (!NetworkUtils.isNetworkConnected()) {
            //添加到重试消息发送队列
            trackRetry(msg);
            // When offline the message is only tracked; later retry ticks resend it once the
            // network and connection are both up.
            return;
        }
        //添加到重试消息发送队列
        trackRetry(msg);
        //消息管道已经断开，就进行重登
        if (!imConnection.isConnected()) {
            // Tracking happens before this check, so a message held back by reLogin is still
            // resent by later retry ticks.
            IMClient.getInstance().reLogin();
            return;
        }
        //通过连接管道发送消息
        imConnection.sendPacket(packet);
    }

    //发送一个聊天消息
    public void sendChatMessage(ImMessage imMessage) {
        // The same to and from checks as sendCmdMessage, plus a null check, run before any
        // listener or storage work.
        if (imMessage == null) {
            ImConstants.logMessage("发送消息失败，imMessage为null");
            return;
        }
        if (TextUtils.isEmpty(imMessage.getTo())) {
            ImConstants.logMessage("发送消息失败，to为null");
            return;
        }
        if (TextUtils.isEmpty(imMessage.getFrom())) {
            ImConstants.logMessage("发送消息失败，from为null");
            return;
        }
        // The listener is called before the packet is built, so it runs even for messages whose
        // conversion then fails.
        if (preSendListener != null && preSendListener.onMessagePreSend(imMessage)) {
            preSendListener = null;
        }
        Packet packet = MessageConverter.toPacket(imMessage);
        if (packet == null) {
            return;
        }

        //对ImMessage的浅拷贝
        ImMessage tmp = imMessage.shallowCopy();
        // Only the stored copy is marked 5, so the saved row reads as failed until
        // handleSendResult writes the real status; the caller's object keeps its own status.
        tmp.setMsgStatus(5);
        //保存消息到数据库
        storeMessage(tmp);

        //获取会话类型
        int chatType = imMessage.msgType == 10 ? 1 : 0;
        // A chat type of 1 looks up the raw recipient id; any other type goes through
        // ChatMessage.createSessionId, matching the key rule in createConversation.
        Conversation conversation = findConversation(imMessage.getTo(), chatType);
        if (conversation == null) {
            // A missing conversation is created and cached here; to was checked non-empty above,
            // so createConversation does not return null on this path.
            conversation = createConversation(chatType, imMessage.getTo());
        }
        //保存消息
        conversation.addMessage(imMessage);
        //更新最后发送的消息
        conversation.setLastMessageInfo(imMessage.getLocalTime(), DigestUtil.getDigest(imMessage));
        //判断当前网络状态
        if (!NetworkUtils.isNetworkConnected()) {
            //将消息缓存到待的发送消息到队列
            trackRetry(imMessage);
            // The offline path keeps the message tracked without sending; the retry handler sends
            // it later.
            return;
        }
        //将消息缓存到待的发送消息到队列
        trackRetry(imMessage);
        //发送消息
        sendPacket(packet);
    }

    /**
     * The chat path: stored copy, conversation update, tracking and send.
     */
    public void sendMessage(ImMessage imMessage) {
        sendChatMessage(imMessage);
    }

    /**
     * The command path, with the retry flag chosen by send from the message type.
     */
    public void sendDirect(ImMessage msg) {
        send(msg);
    }

    /**
     * The command path with the retry flag given by the caller instead of chosen from the type.
     */
    public void send(ImMessage msg, boolean needRetry) {
        sendCmdMessage(msg, needRetry);
    }

    public void acknowledge(String from, ImMessage message) {
        // The read notification is handed to the conversation found for the sender's id through
        // ChatMessage.createSessionId.
        getConversation(from).sendReadNotify(message);
    }

    public void sendPacket(Packet packet) {
        //消息管道已经断开，就进行重登
        if (!imConnection.isConnected()) {
            // When disconnected the packet is dropped after reLogin starts; resending relies on
            // the message having been tracked by trackRetry.
            IMClient.getInstance().reLogin();
            return;
        }
        //发送到通道
        imConnection.sendPacket(packet);
    }

    /**
     * 设置事件，消息发送前
     */
    public void setPreSendListener(OnMessageSendListener l) {
        // Only one listener is kept, so setting a new one replaces the previous one.
        this.preSendListener = l;
    }


    //设置聊天会话是否可见
    public void setConversationHidden(final boolean hidden, final String toUserId, int chatType) {
        // The cache is searched with toUserId as the key, with no createSessionId applied, while
        // the store update is queued whether or not a cached conversation was found.
        synchronized (conversations) {
            //设置
            Conversation conversation = conversations.get(toUserId);
            if (conversation != null) {
                conversation.getImSession().shouldHide = hidden;
            }
            //更新数据库
            ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    msgStore.updateSessionHidden(hidden, toUserId);
                }
            }));
        }
    }

    /**
     * 本地更新消息
     */
    public void saveMessageLocal(final ImMessage message) {
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                // Queued update; no status callback is sent.
                msgStore.updateMessage(message);
            }
        }));
    }

    /**
     * 更新消息时间
     */
    public void updateMsgTime(final long serverSeq, final String msgId, final String sessionId) {
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                // Queued; the store receives serverSeq, msgId and sessionId exactly as passed.
                msgStore.updateSessionTimestamp(serverSeq, msgId, sessionId);
            }
        }));
    }

    //将消息添加到会话
    public void addToConversation(String sessionId, ImMessage msg) {
        // The argument goes through getConversation, which applies ChatMessage.createSessionId
        // before the lookup; when no conversation is cached, the message is dropped.
        if (getConversation(sessionId) != null) {
            getConversation(sessionId).addMessage(msg);
        }
    }

    //添加会话
    public void addConversation(Conversation conversation) {
        synchronized (conversations) {
            // An entry with the same session id is replaced.
            conversations.put(conversation.getSessionId(), conversation);
        }
    }

    public void storeMessage(ImMessage imMessage) {
        // Always updates the session timestamp and digest along with the message.
        storeMessageRecord(imMessage, true);
    }

    //存储消息
    public void storeMessageRecord(final ImMessage imMessage, final boolean updateSession) {
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                ChatManager.this.msgStore.saveOrUpdateMessage(imMessage);
                if (updateSession) {
                    //获取会话id
                    String sessionId;
                    // Type 10 messages use their group id as the session id; all others use the
                    // chat message's session id.
                    if (imMessage.getMsgType() == 10) {
                        sessionId = imMessage.getGroupMsg().groupId;
                    } else {
                        sessionId = imMessage.getChatMessage().getSessionId();
                    }
                    //更新会话
                    ChatManager.this.msgStore.updateSessionTimestamp(imMessage.getLocalTime(), DigestUtil.getDigest(imMessage), sessionId);
                }
            }
        }));
    }

    public boolean hasConversation(String userId) {
        // The raw key is checked, unlike getConversation, which converts the id through
        // createSessionId first.
        return this.conversations.containsKey(userId);
    }

    //创建会话
    public Conversation createConversation(int chatType, String toUserId) {
        // An empty id returns null with nothing saved or cached.
        if(TextUtils.isEmpty(toUserId)){
            ImConstants.logMessage("创建会话失败，toUserId为null");
            return null;
        }
        //先保存到数据库
        final ChatSessionDb session = new ChatSessionDb();
        session.chatType = chatType;
        String sessionId = toUserId;
        // Chat type 1 keeps toUserId as the session id; for example, type 0 with "u1" uses
        // ChatMessage.createSessionId("u1") instead.
        if(chatType != 1){
            sessionId = ChatMessage.createSessionId(toUserId);
        }
        session.sessionId = sessionId;
        // This userId is the value `handleMessageUpdates` compares against `getFrom()` to
        // recognise messages from the current user.
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = toUserId;
        // The session's timestamp is the creation time in epoch milliseconds.
        session.timestamp = System.currentTimeMillis();

        //创建conversation
        Conversation conversation = new Conversation(chatType, toUserId, session);

        // The database insert is queued, while the conversation below is cached at once, so it can
        // be used before the row exists.
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                ChatManager.this.msgStore.insertOrUpdateSession(session);
            }
        }));
        //将conversation添加到map
        this.addConversation(conversation);
        return conversation;
    }

    //移除会话
    public void removeConversation(final String sessionId) {
        // The cache entry is removed under the conversations lock, and the store deletion runs
        // later on the pool.
        synchronized (this.conversations) {
            //删除一个会话，先判断缓存的会话列表中是否包含该会话
            if (this.conversations.keySet().contains(sessionId)) {
                //若包含，就从会话列表中删除该会话
                this.conversations.remove(sessionId);
            }
        }
        //删除会话与消息
        ThreadUtils.runOnSinglePool(new SafeRunnable(new Runnable() {
            public void run() {
                ChatManager.this.msgStore.deleteSessionAndMessages(sessionId);
            }
        }));
    }

    //移除某个类型的会话
    public void removeConversationOfType(int chatType, String toUserId) {
        // Uses the same key rule as createConversation, so it removes entries made there.
        if (chatType == 1) {
            removeConversation(toUserId);
        } else {
            removeConversation(ChatMessage.createSessionId(toUserId));
        }
    }

    public void removeUserConversation(String toUserId) {
        // Chat type 0 means the id goes through ChatMessage.createSessionId.
        removeConversationOfType(0, toUserId);
    }


    /**
     * 消息加入待重发队列
     * 并且如果信息没有id就不会继续使用
     *
     * @see #handleSendResult(boolean, String, String)
     */
    public void trackRetry(ImMessage imMessage) {
        //如果消息id为空，直接返回
        if (TextUtils.isEmpty(imMessage.getMsgId())) {
            // Messages without an id are never tracked, so they get no retries and no result
            // handling; sendCmdMessage still sends them.
            return;
        }
        //加入队列
        this.pendingMessages.put(imMessage.getMsgId(), imMessage);
        //消息重试次数+1并更新到内存
        int retryCount = imMessage.getIntExt(RETRY_COUNT_KEY);
        // Example: a new message goes from 0 to 1 here, which the first tick then reads.
        retryCount++;
        imMessage.putExt(RETRY_COUNT_KEY, retryCount);
        //构造发送消息
        Message msg = Message.obtain();
        msg.what = WHAT_RETRY_SEND;
        msg.obj = imMessage.getMsgId();
        //消息延时发送，延时5s
        awaitHandler().sendMessageDelayed(msg, RETRY_DELAY_MS);
    }


    //等待后台线程创建handler
    private Handler awaitHandler() {
        // Interrupts do not end the wait; one that arrives is remembered and re-asserted after the
        // handler is ready, so the caller still sees its interrupt status.
        boolean interrupted = false;
        while (handler == null) {
            try {
                handlerReady.await();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public Conversation getConversation(String toUserId) {
        // The id always goes through ChatMessage.createSessionId, whatever the chat type.
        return (Conversation) this.conversations.get(ChatMessage.createSessionId(toUserId));
    }

    public Conversation findConversation(String toUserId, int chatType) {
        Conversation conversation;
        // The key rule follows createConversation: type 1 keeps the raw id, others use
        // ChatMessage.createSessionId.
        if (chatType == 1) {
            conversation = this.conversations.get(toUserId);
        } else {
            conversation = this.conversations.get(ChatMessage.createSessionId(toUserId));
        }
        return conversation;
    }

    public ImMessage getMessage(String msgId){
        //在db中找消息
        ChatMsgDb chatMsgDb = msgStore.getChatMsgDb(msgId);
        //db转化为ImMessage对象
        ImMessage imMessage = app.im.convert.MessageConverter.fromChatDb(chatMsgDb);
        return imMessage;
    }

    /**
     * 处理接收到的消息状态更新
     * 用于外部给内部更新消息
     *
     * @param list the list
     */
    public void handleMessageUpdates(List<ImMessage> list) {

        // Store calls in this loop run on the calling thread; null entries are skipped and
        // unmatched types are ignored.
        for (ImMessage vo : list) {
            if (vo == null) {
                continue;
            }

            ImMessage msg;
            Conversation conversation;
            String toUserId;

            switch (vo.getChatMessage().getMsgType()) {
                case 24:
                    // The store is updated whether or not conversations are loaded; the cached
                    // conversation changes only once they are.
                    this.msgStore.updateExtString(vo.getMsgId(), vo.getChatMessage().getSessionId());
                    //对应ui会话列表更新
                    if (conversationsLoaded) {
                        msg = vo;
                        conversation = this.conversations.get(msg.getChatMessage().getSessionId());
                        if (conversation == null) {
                            continue;
                        }
                        conversation.resetSendingStatus();
                    }
                    break;
                case 25:
                    ChatMsgDb local = this.msgStore.getChatMsgDb(vo.getMsgId());
                    //本地消息状态为3时不处理
                    if (local != null && local.msgStatus == 3) {
                        continue;
                    }
                    this.msgStore.markRead(vo.getMsgId());
                    if (conversationsLoaded) {
                        msg = vo;
                        conversation = this.conversations.get(msg.getChatMessage().getSessionId());
                        if (conversation == null) {
                            continue;
                        }
                        // The unread count is decremented only when the sender equals the current
                        // user id set in createConversation's sessions.
                        if (vo.getFrom().equals(ServerConfig.getInstance().userId)) {
                            conversation.decrementUnReadCount();
                        }
                        conversation.markMessageAsFailed(vo.getMsgId());
                    }
                    break;
                case 26:
                    ChatMsgDb chatDb = MessageStore.getInstance().getChatMsgDb(vo.getMsgId());
                    //本地没有该消息就直接跳过
                    if (chatDb == null) {
                        continue;
                    }
                    //转化为ImMessage
                    msg = app.im.convert.MessageConverter.fromChatDb(chatDb);
                    TopChatMsg topChatMsg = ((TopChatMsg) msg.getChatMessage().getMsgContent());
                    SnapChatMessage master = (SnapChatMessage) vo.getChatMessage().getExt("SNAPCHAT");

                    // A mark of -3 becomes -4; any other mark is replaced by the one from the
                    // update's SNAPCHAT extension.
                    if (topChatMsg.mark == -3) {
                        topChatMsg.mark = -4;
                    } else {
                        topChatMsg.mark = master.getMark();
                    }
                    //会话更新当前消息
                    if (conversationsLoaded) {
                        conversation = this.conversations.get(vo.getChatMessage().getSessionId());
                        // When conversations are loaded but this one is missing, only the store is
                        // updated.
                        if (conversation != null) {
                            conversation.updateMessage(msg);
                        }
                    }
                    // The store write happens even when no cached conversation was found.
                    msgStore.saveOrUpdateMessage(msg);
                    break;
                case 9:
                    // The peer is the recipient when the current user sent the message, and the
                    // sender otherwise.
                    if (vo.getFrom().equals(ServerConfig.getInstance().userId)) {
                        toUserId = vo.getTo();
                    } else {
                        toUserId = vo.getFrom();
                    }
                    // Unlike case 26, a missing cached conversation skips the store write too.
                    conversation = getConversation(toUserId);
                    if (conversation == null) {
                        continue;
                    }
                    // The digest is taken from the incoming message before it is applied, and then
                    // becomes the conversation's last text.
                    String text = DigestUtil.getDigest(vo);
                    conversation.updateMessage(vo);
                    this.msgStore.saveOrUpdateMessage(vo);
                    conversation.setLastMsgText(text);
                    break;
            }
        }
    }

    /**
     * Receives a snapshot list taken on the main thread.
     */
    public interface LoadConversationsCallback {
        /**
         * on conversations loaded.
         *
         * @param conversations list
         */
        void onConversationsLoaded(List<Conversation> conversations);
    }

    /**
     * load conversations list from db.
     *
     * @param listener listener
     */
    public void loadConversations(final LoadConversationsCallback listener) {
        ThreadUtils.runInBackground(
                new SafeRunnable(new Runnable() {
                    public void run() {
                        // The lock and the loaded flag make the store read happen at most once
                        // until clearAll resets the flag; the callback still fires on every call.
                        synchronized (ChatManager.this.conversations) {
                            if (!conversationsLoaded) {
                                ChatManager.this.conversations.clear();
                                List<ChatSessionDb> sessions = ChatManager.this.msgStore.getSessionList();
                                for (ChatSessionDb session : sessions) {
                                    Conversation conversation = new Conversation(session.chatType, session.toUserId, session);
                                    ChatManager.this.conversations.put(session.sessionId, conversation);
                                }
                                conversationsLoaded = true;
                            }
                        }

                        // The list is copied when the main-thread task runs, so it shows the map
                        // at that moment rather than exactly what was loaded.
                        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    listener.onConversationsLoaded(new ArrayList<>(ChatManager.this.conversations.values()));
                                }
                            }
                        }));
                    }
                })
        );
    }

    public void reloadConversations(final LoadConversationsCallback listener) {
        ThreadUtils.runInBackground(
                new SafeRunnable(new Runnable() {
                    public void run() {
                        synchronized (ChatManager.this.conversations) {
                            // Unlike loadConversations, this ignores the loaded flag and always
                            // rebuilds the map from the store.
                            ChatManager.this.conversations.clear();
                            List<ChatSessionDb> sessions = ChatManager.this.msgStore.getSessionList();
                            for (ChatSessionDb session : sessions) {
                                Conversation conversation = new Conversation(session.chatType, session.toUserId, session);
                                ChatManager.this.conversations.put(session.sessionId, conversation);
                            }
                            conversationsLoaded = true;
                        }

                        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                            public void run() {
                                // The callback is skipped when null, but the rebuild still
                                // happens.
                                if (listener != null) {
                                    listener.onConversationsLoaded(new ArrayList<>(ChatManager.this.conversations.values()));
                                }
                            }
                        }));
                    }
                })
        );
    }


}
