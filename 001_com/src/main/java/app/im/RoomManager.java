/*
 * Keeps one chat-room session at a time. joinRoom stores the room id and the sender's display
 * fields, sends a room sync, starts a repeating room ping and announces room info, while exitRoom
 * or release stops the ping, clears the caches and resets the fields. Outgoing room messages pass
 * through dispatchMessage, which converts, tags, optionally caches, registers for retry and sends
 * them. The cache is a bounded list paired with an id map, guarded by this instance's lock.
 */
package app.im;

import android.text.TextUtils;

import app.im.handler.MessageHandlerRegistry;
import app.im.packet.command.SyncCommandPacket;
import im.report.room.RoomCommandBase;
import im.dispatch.MessageConverter;
import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.handler.ChatRoomHandler;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.room.RoomOrderMsg;
import cn.talvafen.imlib.packet.Packet;

import im.util.CollectionUtils;
import app.util.NetworkUtils;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Manages chat room lifecycle: join/leave, heartbeat, and message sending.
 */
public class RoomManager {

    /**
     * Trim threshold: once the cache holds more than 400 messages, the oldest quarter (100) is
     * dropped before the next add.
     */
    public static final int MAX_CACHE_SIZE = 400;
    public static final String ROOM_MSG_EXT_KEY = "KEY_IS_ROOMMSG";

    public List<ImMessage> messages = new ArrayList<ImMessage>();
    public String roomId;
    public String bgColor;
    public String nickName;
    public String avatar;
    public int roomType;

    public ScheduledFuture heartbeatFuture;
    public Runnable clearTask; // heartbeat task
    /**
     * Used as a set of cached message ids: every put stores an empty string, and only the keys are
     * looked up.
     */
    public ConcurrentHashMap<String, String> messageIds = new ConcurrentHashMap<String, String>();

    public RoomManager() {
    }

    public static class RoomManagerHolder {
        public static RoomManager instance = new RoomManager();
    }

    public static RoomManager getInstance() {
        return RoomManagerHolder.instance;
    }

    /**
     * Returns false without changes when a room is already joined (roomId non-empty) or the new id
     * is empty, so exitRoom or release must run before joining another room.
     */
    public boolean joinRoom(String roomId, String bgColor, String nickName, String avatar,
                            int roomType, Map<String, String> roomInfo) {
        if (!TextUtils.isEmpty(this.roomId)) {
            return false;
        }

        if (TextUtils.isEmpty(roomId)) {
            return false;
        }

        // Fields are stored before any sending because sendRoomInfo and the ping task read roomId,
        // and buildRoomMsg copies the display fields.
        this.roomId = roomId;
        this.bgColor = bgColor;
        this.nickName = nickName;
        this.avatar = avatar;
        this.roomType = roomType;

        SyncCommandPacket.sendRoomSync(roomId);
        startHeartbeat();
        sendRoomInfo(roomInfo);

        return true;
    }

    public void exitRoom() {
        stopHeartbeat();
        clearMessages();
        resetRoomInfo();
    }

    /**
     * Empty strings rather than null, so the TextUtils.isEmpty checks in joinRoom and the send
     * paths treat the manager as out of a room.
     */
    private void resetRoomInfo() {
        roomId = "";
        bgColor = "";
        nickName = "";
        avatar = "";
        roomType = 0;
    }

    public void reset() {
    }

    private void sendRoomOrder(boolean isClose) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RoomOrderMsg orderMsg = new RoomOrderMsg();
        orderMsg.roomId = roomId;
        orderMsg.type = isClose ? 3 : 2;

        RoomMsg roomMsg = buildRoomMsg();
        roomMsg.setRoomOrderMsg(orderMsg);
        ImMessage imMessage = createSendMessage(roomMsg);
        sendWithoutCache(imMessage);
    }

    private void sendRoomInfo(Map<String, String> roomInfo) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RoomOrderMsg orderMsg = new RoomOrderMsg();
        orderMsg.roomId = roomId;
        orderMsg.type = 1;

        RoomMsg roomMsg = buildRoomMsg();
        roomMsg.setRoomOrderMsg(orderMsg);
        roomMsg.roomMap = new HashMap<String, String>();

        // Only entries whose key and value are both non-null are copied into roomMap.
        for (String key : roomInfo.keySet()) {
            String val = roomInfo.get(key);
            if (key != null && val != null) {
                roomMsg.roomMap.put(key, val);
            }
        }

        ImMessage imMessage = createSendMessage(roomMsg);
        sendWithoutCache(imMessage);
    }

    public ImMessage createSendMessage(RoomMsg roomMsg) {
        return ImMessage.createRoomSendMsg(roomMsg, roomId);
    }

    public void sendWithoutCache(ImMessage message) {
        dispatchMessage(message, true);
    }

    public void sendAndCache(ImMessage message) {
        dispatchMessage(message, false);
    }

    /**
     * skipCache true sends without caching, false caches first. The message is dropped silently
     * when it is null, not of type 8, no room is joined, or it cannot be converted to a packet.
     */
    private void dispatchMessage(ImMessage message, boolean skipCache) {
        if (message == null) {
            return;
        }
        // only room messages are sent here
        if (message.getMsgType() != 8) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        Packet packet = MessageConverter.toPacket(message);
        if (packet == null) {
            return;
        }
        message.putExt(ROOM_MSG_EXT_KEY, Boolean.TRUE);

        if (!skipCache) {
            addMessage(message);
        }

        // With no network the message is only registered through trackRetry and not sent; with
        // network it is registered and then sent.
        boolean networkAvailable = NetworkUtils.isNetworkConnected();
        if (!networkAvailable) {
            ChatManager.getInstance().trackRetry(message);
            return;
        }
        ChatManager.getInstance().trackRetry(message);
        ChatManager.getInstance().sendPacket(packet);
    }

    public RoomMsg buildRoomMsg() {
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = avatar;
        roomMsg.nickName = nickName;
        roomMsg.bgColor = bgColor;
        roomMsg.roomId = roomId;
        return roomMsg;
    }

    private void startHeartbeat() {
        clearTask = new Runnable() {
            @Override
            public void run() {
                RoomCommandBase.sendPing(roomId);
            }
        };
        // Repeats through ThreadUtils with 0 and 30 in seconds; the future is kept so
        // stopHeartbeat can cancel it, and the task reads roomId each time it runs.
        heartbeatFuture = ThreadUtils.scheduleRepeating(0, 30, TimeUnit.SECONDS, clearTask);
    }

    private void stopHeartbeat() {
        if (heartbeatFuture != null) {
            // cancel(true) may interrupt a ping in progress; cancelling an already cancelled
            // future has no effect, so repeated exits are harmless.
            heartbeatFuture.cancel(true);
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while other threads add.
     */
    public synchronized List<ImMessage> getMessages() {
        return new ArrayList<ImMessage>(messages);
    }

    public synchronized void addMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        if (messageIds.containsKey(message.getMsgId())) {
            return;
        }
        messageIds.put(message.getMsgId(), "");

        // Trimming runs before the add, so the list can reach 401; e.g. at 401 messages the first
        // 100 are removed with their ids, leaving 301, and the add makes 302.
        if (messages.size() > MAX_CACHE_SIZE) {
            List<ImMessage> trimmed = new ArrayList<ImMessage>(messages.subList(0, MAX_CACHE_SIZE / 4));
            messages.removeAll(trimmed);
            for (ImMessage trimmedMsg : trimmed) {
                messageIds.remove(trimmedMsg.getMsgId());
            }
        }
        messages.add(message);
    }

    public synchronized void addMessages(List<ImMessage> messageList) {
        if (CollectionUtils.isCollectionEmpty(messageList)) {
            return;
        }
        // Trims at most once, before the batch, so a large batch can leave the list far above 400
        // until a later add trims it; ids already cached or repeated in the batch are skipped.
        if (messages.size() > MAX_CACHE_SIZE) {
            List<ImMessage> trimmed = new ArrayList<ImMessage>(messages.subList(0, MAX_CACHE_SIZE / 4));
            messages.removeAll(trimmed);
            for (ImMessage trimmedMsg : trimmed) {
                messageIds.remove(trimmedMsg.getMsgId());
            }
        }
        for (ImMessage msg : messageList) {
            if (messageIds.containsKey(msg.getMsgId())) {
                continue;
            }
            messageIds.put(msg.getMsgId(), "");
            messages.add(msg);
        }
    }

    public synchronized void clearMessages() {
        messages.clear();
        messageIds.clear();
        // Also empties the cache of the handler registered under 14, cast to ChatRoomHandler.
        ChatRoomHandler roomHandler = (ChatRoomHandler) MessageHandlerRegistry.getInstance().getHandler(14);
        roomHandler.clearCache();
    }

    public void release() {
        stopHeartbeat();
        clearMessages();
        resetRoomInfo();
    }
}
