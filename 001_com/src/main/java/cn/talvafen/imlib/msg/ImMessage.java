package cn.talvafen.imlib.msg;

import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.group.GroupMsg;
import cn.talvafen.imlib.msg.map.MapMsg;
import cn.talvafen.imlib.msg.notify.NotifyMsg;
import cn.talvafen.imlib.msg.order.OrderCmdMsg;
import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.imlib.msg.report.ReportCmdMsg;
import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.transcmd.TransCmdMsg;

import com.cynevel.im.protos.CommandMessage;

import im.core.env.ServerConfig;
import im.util.IdGenerator;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One IM message as the app handles it. msgType says which payload it carries: 1 chat, 3 notify,
 * 4 push, 5 trans command, 6 order, 7 report, 8 room, 9 map, 10 group. msgStatus: 1 sending,
 * 2 received, 3 read, 4 sent, 5 failed.
 */
public class ImMessage implements Serializable, Cloneable {

    public interface MsgStatusCallBack {
        void onStatusChange(int status, String msg);
    }

    public String msgId;
    public int msgType;
    public int msgStatus;
    public String from;
    public String to;
    public long localTime;
    public long serverTime;
    public int isAck;
    public int msgSource;
    public ChatMessage chatMessage;
    public GroupMsg groupMsg;
    public RoomMsg roomMsg;
    public TransCmdMsg transCmd;
    public OrderCmdMsg orderCmd;
    public ReportCmdMsg reportCmd;
    public MapMsg mapMessage;
    public PushMsg pushMessage;
    public NotifyMsg notifyMessage;
    public HashMap<String, Object> ext = new HashMap<>();
    public transient MsgStatusCallBack msgStatusCallBack;

    public static String selfId() {
        return ServerConfig.getInstance().userId;
    }

    /**
     * A message of the given type from this user, with a new id and the current time.
     */
    public static ImMessage create(int msgType, String from, String to, int msgStatus) {
        ImMessage message = new ImMessage();
        message.msgId = IdGenerator.generateTimeBasedId();
        message.msgType = msgType;
        message.from = from;
        message.to = to;
        message.msgStatus = msgStatus;
        message.localTime = System.currentTimeMillis();
        message.serverTime = message.localTime;
        return message;
    }

    /**
     * A message received in a command: sender, id and server time come from the command.
     */
    public static ImMessage received(int msgType, CommandMessage cmd) {
        ImMessage message = create(msgType, cmd.getSoulId(), selfId(), 2);
        message.msgId = cmd.getCmdId();
        message.serverTime = cmd.getTimestamp();
        return message;
    }

    public static ImMessage createChatMsg() {
        return create(1, null, null, 0);
    }

    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to) {
        ImMessage message = create(1, selfId(), to, 1);
        message.chatMessage = chatMessage;
        return message;
    }

    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to, String msgId) {
        ImMessage message = createChatSendMsg(chatMessage, to);
        message.msgId = msgId;
        return message;
    }

    public static ImMessage createChatSendMsg(ChatMessage chatMessage, String to, String msgId, long serverTime) {
        ImMessage message = createChatSendMsg(chatMessage, to, msgId);
        message.serverTime = serverTime;
        return message;
    }

    public static ImMessage createChatReceiveMsg(ChatMessage chatMessage, String from) {
        ImMessage message = create(1, from, selfId(), 2);
        message.chatMessage = chatMessage;
        return message;
    }

    public static ImMessage createChatReceiveMsg(ChatMessage chatMessage, CommandMessage cmd) {
        ImMessage message = received(1, cmd);
        message.from = cmd.getMsgCommand().getFrom();
        message.to = cmd.getMsgCommand().getTo();
        message.serverTime = cmd.getMsgCommand().getTimestamp();
        message.chatMessage = chatMessage;
        return message;
    }

    public static ImMessage createNotifyReceiveMsg(NotifyMsg notifyMsg, CommandMessage cmd) {
        ImMessage message = received(3, cmd);
        message.notifyMessage = notifyMsg;
        return message;
    }

    public static ImMessage createPushReceiveMsg(PushMsg pushMsg, CommandMessage cmd) {
        ImMessage message = received(4, cmd);
        message.pushMessage = pushMsg;
        return message;
    }

    public static ImMessage createSendTransCmd(TransCmdMsg transCmdMsg, String to) {
        ImMessage message = create(5, selfId(), to, 1);
        message.transCmd = transCmdMsg;
        return message;
    }

    public static ImMessage createReceiveTransCmd(CommandMessage cmd) {
        ImMessage message = received(5, cmd);
        message.transCmd = TransCmdMsg.convert(cmd.getTransCommand());
        return message;
    }

    /**
     * Orders and reports concern this user's own clients: from and to are both this user.
     */
    public static ImMessage createOrderMsg() {
        return create(6, selfId(), selfId(), 1);
    }

    public static ImMessage createReportMsg() {
        return create(7, selfId(), selfId(), 1);
    }

    public static ImMessage createRoomSendMsg(RoomMsg roomMsg, String roomId) {
        ImMessage message = create(8, selfId(), roomId, 1);
        message.roomMsg = roomMsg;
        return message;
    }

    public static ImMessage createRoomReceiveMsg(RoomMsg roomMsg, CommandMessage cmd) {
        ImMessage message = received(8, cmd);
        message.from = cmd.getChatRoomCommand().getUserId();
        message.to = cmd.getChatRoomCommand().getRoomId();
        message.roomMsg = roomMsg;
        return message;
    }

    public static ImMessage createMapReceiveMsg(MapMsg mapMsg, CommandMessage cmd) {
        ImMessage message = received(9, cmd);
        message.mapMessage = mapMsg;
        return message;
    }

    public static ImMessage createGroupReceiveMsg(GroupMsg groupMsg, CommandMessage cmd) {
        ImMessage message = received(10, cmd);
        message.from = cmd.getGroupCommand().getUserId();
        message.to = groupMsg.groupId;
        message.serverTime = cmd.getGroupCommand().getTimestamp();
        message.groupMsg = groupMsg;
        return message;
    }

    /**
     * A copy that shares the payload and the extras with this message.
     */
    public ImMessage shallowCopy() {
        try {
            return (ImMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void putExt(String key, Object value) {
        ext.put(key, value);
    }

    public Object getExt(String key) {
        return ext.get(key);
    }

    public boolean getBooleanExt(String key) {
        return Boolean.TRUE.equals(ext.get(key));
    }

    public int getIntExt(String key) {
        Object value = ext.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getIsAck() {
        return isAck;
    }

    public void setIsAck(int isAck) {
        this.isAck = isAck;
    }

    public int getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(int msgSource) {
        this.msgSource = msgSource;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public GroupMsg getGroupMsg() {
        return groupMsg;
    }

    public void setGroupMessage(GroupMsg groupMsg) {
        this.groupMsg = groupMsg;
    }

    public RoomMsg getRoomMsg() {
        return roomMsg;
    }

    public TransCmdMsg getTransCmd() {
        return transCmd;
    }

    public OrderCmdMsg getOrderCmd() {
        return orderCmd;
    }

    public void setOrderMsg(OrderCmdMsg orderCmd) {
        this.orderCmd = orderCmd;
    }

    public ReportCmdMsg getReportCmd() {
        return reportCmd;
    }

    public void setReportMsg(ReportCmdMsg reportCmd) {
        this.reportCmd = reportCmd;
    }

    public MapMsg getMapMessage() {
        return mapMessage;
    }

    public PushMsg getPushMessage() {
        return pushMessage;
    }

    public NotifyMsg getNotifyMessage() {
        return notifyMessage;
    }

    public MsgStatusCallBack getMsgStatusCallBack() {
        return msgStatusCallBack;
    }

    public void setMsgStatusCallBack(MsgStatusCallBack msgStatusCallBack) {
        this.msgStatusCallBack = msgStatusCallBack;
    }
}
