/*
 * Turns batches of chat-room command messages into room events. handleMessages drops command ids
 * already seen, then routes each command by type. Chat and notify commands become ImMessage
 * objects that are collected, stored in RoomManager and delivered together. Order and room-info
 * commands go straight to listeners, and every listener callback runs on the main thread. The only
 * state is the seen-id map, shared by all batches until clearCache.
 */
package cn.talvafen.imlib.handler;

import cn.talvafen.imlib.listener.ChatRoomListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.room.RoomNotifyMsg;
import cn.talvafen.imlib.msg.room.RoomOrderMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomMsg;
import com.cynevel.im.protos.ChatRoomOrder;
import com.cynevel.im.protos.CommandMessage;

import app.im.IMClient;
import app.im.RoomManager;
import app.im.handler.BaseMessageHandler;
import im.util.CollectionUtils;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道消息处理
 *
 */
public class ChatRoomHandler extends BaseMessageHandler {

    /**
     * Insertion-ordered map used as a bounded set of seen command ids. After the 401st distinct id
     * is put, the oldest id is evicted and would be handled again if it came back. The map is not
     * synchronized, so it relies on handleMessages being called from one thread at a time.
     */
    public LinkedHashMap<String, String> seenMessageIds = new LinkedHashMap<String, String>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 400;
        }
    };


    /**
     * After this, any command id that comes back is treated as new and delivered again.
     */
    public void clearCache(){
        seenMessageIds.clear();
    }

    /**
     * 处理普通聊天室消息
     */
    public ImMessage createChatRoomMessage(CommandMessage cmd, final ChatRoomCommand command) {
        // Copies the sender and room fields into a new RoomMsg. The room map is copied into a
        // fresh HashMap, so the message does not share the command's map.
        ChatRoomMsg chatRoomMsg = command.getChatRoomMsg();
        final RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = command.getAvatar();
        roomMsg.bgColor = command.getBgColor();
        roomMsg.nickName = command.getNickName();
        roomMsg.roomId = command.getRoomId();
        roomMsg.roomMap = new HashMap<String, String>();
        roomMsg.roomMap.putAll(command.getRoomMapMap());
        // Type 0 is text, 1 is an image and 2 is a JSON payload. Any other value, for example 3,
        // falls back to a text message built from the notice string.
        switch (chatRoomMsg.getTypeValue()) {
            case 0:
                roomMsg.setTextMsg(new TextMsg(chatRoomMsg.getTextMsg().getText(), chatRoomMsg.getTextMsg().getType()));
                break;
            case 1:
                ImgMsg imgMsg = new ImgMsg();
                // The height and width are narrowed to int for ImgMsg.
                imgMsg.imageH = (int) chatRoomMsg.getPicMessage().getImageH();
                imgMsg.imageW = (int) chatRoomMsg.getPicMessage().getImageW();
                imgMsg.imageUrl = chatRoomMsg.getPicMessage().getImageUrl();
                roomMsg.setImgMsg(imgMsg);
                break;
            case 2:
                roomMsg.setJsonMsg(new JsonMsg(chatRoomMsg.getCommonMessage().getMessageType(), chatRoomMsg.getCommonMessage().getContent()));
                break;
            default:
                roomMsg.setTextMsg(new TextMsg(chatRoomMsg.getNotice()));
                break;
        }
        // Wraps the room message together with the original command, so the ImMessage keeps the
        // command's metadata.
        return ImMessage.createRoomReceiveMsg(roomMsg, cmd);
    }

    /**
     * 频道提示消息
     */
    public ImMessage createRoomNotifyMessage(CommandMessage cmd, final ChatRoomCommand command) {
        // Carries only the notify type plus the same sender and room fields as a chat message,
        // with no text or image body.
        RoomNotifyMsg notifyMsg = new RoomNotifyMsg();
        notifyMsg.notifyType = command.getChatRoomNofity().getNofityType();
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = command.getAvatar();
        roomMsg.bgColor = command.getBgColor();
        roomMsg.nickName = command.getNickName();
        roomMsg.roomId = command.getRoomId();
        roomMsg.roomMap = new HashMap<String, String>();
        roomMsg.roomMap.putAll(command.getRoomMapMap());
        roomMsg.setRoomNotifyMsg(notifyMsg);
        return ImMessage.createRoomReceiveMsg(roomMsg, cmd);
    }

    /**
     * Order type 1 reports a join and 2 an exit, each passing the RoomOrderMsg. Type 3 reports
     * dissolution with only the room id, leaving msg.type unset. Other values are ignored. Nothing
     * here goes into RoomManager.
     */
    public void handleOrderMessage(CommandMessage cmd, final ChatRoomCommand command) {
        ChatRoomOrder order = command.getChatRoomOrder();
        final RoomOrderMsg msg = new RoomOrderMsg();
        msg.avatar = command.getAvatar();
        msg.bgColor = command.getBgColor();
        msg.nickName = command.getNickName();
        msg.roomId = command.getRoomId();
        msg.fromUid = command.getUserId();
        switch (order.getOrderType()) {
            case 1:
                msg.type = 1;
                // msg is final so the runnable can read it later on the main thread. The room map
                // is read from the command when the runnable runs.
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener roomListener : IMClient.getInstance().getChatRoomListeners()) {
                            if (roomListener != null) {
                                roomListener.onUserJoin(msg, command.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            case 2:
                msg.type = 2;
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener roomListener : IMClient.getInstance().getChatRoomListeners()) {
                            if (roomListener != null) {
                                roomListener.onUserExit(msg, command.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            case 3:
                ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener roomListener : IMClient.getInstance().getChatRoomListeners()) {
                            if (roomListener != null) {
                                roomListener.onRoomDissolve(command.getRoomId(), command.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            default:
                break;
        }
    }

    public void handleRoomInfo(ChatRoomCommand command){
        Map<String,String> event = command.getRoomMapMap();
        // Map.get returns null when a key is missing, so listeners can receive null for either
        // value.
        final String roomInfo = event.get("roomInfo");
        final String roomUsers = event.get("roomUsers");
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (ChatRoomListener roomListener : IMClient.getInstance().getChatRoomListeners())
                {
                    if (roomListener != null)
                    {
                        roomListener.onRoomInfo(roomInfo,roomUsers);
                    }
                }
            }
        }));
    }

    /**
     * Marks each id as seen before handling it, so a command that fails part way is not retried if
     * it arrives again. Types 3 and above 4 are marked seen but otherwise dropped.
     */
    @Override
    public void handleMessages(List<CommandMessage> messages) {
        final List<ImMessage> messageList = new ArrayList<>();
        // Example: a batch of A (type 0), A again and B (type 2) yields two ImMessages, because
        // the second A is skipped.
        for (int i = 0; i < messages.size(); i++) {
            CommandMessage message = messages.get(i);
            if (seenMessageIds.containsKey(message.getCmdId())) {
                continue;
            }
            seenMessageIds.put(message.getCmdId(), "");
            final ChatRoomCommand chatRoomCommand = message.getChatRoomCommand();
            ImConstants.logMessage("收到消息 CHAT_ROOM, messageId=" + message.getCmdId() + ", type=" + chatRoomCommand.getTypeValue());
            switch (chatRoomCommand.getTypeValue()) {
                case 0:
                    messageList.add(createChatRoomMessage(message, chatRoomCommand));
                    break;
                case 1:
                    handleOrderMessage(message, chatRoomCommand);
                    break;
                case 2:
                    messageList.add(createRoomNotifyMessage(message, chatRoomCommand));
                    break;
                case 4:
                    handleRoomInfo(chatRoomCommand);
                    break;
                default:
                    break;
            }
        }
        // An empty result skips both storing and the callback. Messages are added to RoomManager
        // on the calling thread before listeners are notified, so they can already read them
        // there.
        if (!CollectionUtils.isCollectionEmpty(messageList)) {
            RoomManager.getInstance().addMessages(messageList);
            ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    for (ChatRoomListener roomListener : IMClient.getInstance().getChatRoomListeners()) {
                        if (roomListener != null) {
                            roomListener.onMessageReceive(messageList);

                        }
                    }
                }
            }));
        }
    }
}
