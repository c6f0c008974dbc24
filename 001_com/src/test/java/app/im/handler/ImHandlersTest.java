package app.im.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.im.IMClient;
import app.im.net.PacketReader;
import app.im.store.MessageStore;
import app.message.queue.MessageDispatcher;

import cn.talvafen.imlib.ChatManager;
import cn.talvafen.imlib.handler.RoamHandler;
import cn.talvafen.imlib.listener.ChatRoomListener;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.room.RoomOrderMsg;

import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomMsg;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.GroupCommand;
import com.cynevel.im.protos.LoginReportCommand;
import com.cynevel.im.protos.MapCommand;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.NotifyCommand;
import com.cynevel.im.protos.PushMessage;
import com.cynevel.im.protos.ReportCommand;
import com.cynevel.im.protos.RoamCommand;
import com.cynevel.im.protos.TransCommand;

import im.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * Command groups as the packet reader hands them on: the dispatcher gives each command to the handler that the
 * registry names for its command number, and the handler tells the app's listeners.
 */
@Config(application = BackEndTest.App.class)
public class ImHandlersTest extends BackEndTest {
    private final List<ImMessage> commands = new CopyOnWriteArrayList<>();
    private final List<ImMessage> groupMessages = new CopyOnWriteArrayList<>();
    private final List<ImMessage> roamed = new CopyOnWriteArrayList<>();
    private final List<ImMessage> chats = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "carol");
        IMClient.getInstance().addMsgListener(new MsgListener() {
            public void onCmdMsgReceive(List<ImMessage> cmdList) { commands.addAll(cmdList); }
            public void onChatMsgReceive(List<ImMessage> chatList) { chats.addAll(chatList); }
            public void onRoamMsgReceive(int roamId, List<ImMessage> chatList) { if (chatList != null) roamed.addAll(chatList); }
            public void onGroupChatMsgReceive(List<ImMessage> chatList) { groupMessages.addAll(chatList); }
            public void onGroupRoamMsgReceive(int roamId, List<ImMessage> list) { }
            public void onRefreshUi() { }
        });
    }

    private static void dispatch(CommandMessage... commands) {
        CommandGroup.Builder group = CommandGroup.newBuilder();
        for (CommandMessage command : commands) {
            group.addCommands(command);
        }
        MessageDispatcher.getInstance().enqueue(group.build());
    }

    private static CommandMessage.Builder command(CommandMessage.Type type, String id) {
        return CommandMessage.newBuilder().setType(type).setCmdId(id).setSoulId("dave");
    }

    @Test
    public void noticePushTransCommandLoginReportAndMapReachTheCommandListenersButALogUploadPushDoesNot() throws Exception {
        dispatch(command(CommandMessage.Type.NOTIFY, "n1").setNotifyCommand(NotifyCommand.newBuilder().setTypeValue(1).setContent("notice")).build(),
                command(CommandMessage.Type.PUSH, "p1").setPushMessage(PushMessage.newBuilder().setTitle("title").setText("text")).build(),
                command(CommandMessage.Type.PUSH, "p2").setPushMessage(PushMessage.newBuilder().putExtMap("type", PushMsgHandler.logUploadType)).build(),
                command(CommandMessage.Type.TRANS_CMD, "t1").setTransCommand(TransCommand.newBuilder().setMessageType("typing").setFrom("dave").setTo("carol")).build(),
                command(CommandMessage.Type.REPORT, "r1").setReportCommand(ReportCommand.newBuilder().setType(ReportCommand.Type.LOGIN_REPORT)
                        .setLoginReportCommand(LoginReportCommand.newBuilder().setFrom("carol").setTo("carol"))).build(),
                command(CommandMessage.Type.MAP, "m1").setMapCommand(MapCommand.newBuilder().setType("location").putContentMap("lat", "1")).build());
        await(() -> commands.size() >= 5);
        List<Integer> types = new ArrayList<>();
        for (ImMessage message : commands) {
            types.add(message.getMsgType());
        }
        // notice 3, push 4, trans command 5, report 7, map 9: the batches run in the dispatcher's order
        assertEquals(List.of(4, 3, 5, 7, 9), types);
        assertEquals("text", commands.get(0).getPushMessage().text);
        assertEquals("notice", commands.get(1).getNotifyMessage().content);
        assertEquals(1, commands.get(1).getNotifyMessage().type);
        assertEquals("dave", commands.get(1).getFrom());
    }

    @Test
    public void aFrameThatFollowsAPongInTheSameReadIsHandedOnToo() throws Exception {
        byte[] group = CommandGroup.newBuilder().addCommands(command(CommandMessage.Type.NOTIFY, "n2")
                .setNotifyCommand(NotifyCommand.newBuilder().setTypeValue(1).setContent("after a pong"))).build().toByteArray();
        // the stand-in's pong [5, 0], then its plain frame [5, 2, length(2), 0] + group, in one read
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        read.write(new byte[]{5, 0, 5, 2, 0, (byte) group.length, 0});
        read.write(group);
        new PacketReader(null).startReading(new ByteArrayInputStream(read.toByteArray()));
        await(() -> !commands.isEmpty());
        assertEquals("after a pong", commands.get(0).getNotifyMessage().content);
    }

    @Test
    public void aFrameWhoseLastTwoBytesComeInALaterReadIsHandedOnWhole() throws Exception {
        byte[] group = CommandGroup.newBuilder().addCommands(command(CommandMessage.Type.NOTIFY, "n3")
                .setNotifyCommand(NotifyCommand.newBuilder().setTypeValue(1).setContent("in two reads"))).build().toByteArray();
        byte[] frame = ByteUtils.concat(new byte[]{5, 2, 0, (byte) group.length, 0}, group);
        // the socket gives all of the frame but its last two bytes, then those two
        new PacketReader(null).startReading(new SequenceInputStream(new ByteArrayInputStream(frame, 0, frame.length - 2),
                new ByteArrayInputStream(frame, frame.length - 2, 2)));
        await(() -> !commands.isEmpty());
        assertEquals("in two reads", commands.get(0).getNotifyMessage().content);
    }

    @Test
    public void aChatTextDeliveredTwiceIsHandedOnOnce() throws Exception {
        CommandMessage text = command(CommandMessage.Type.MSG, "twice-1").setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom("dave").setTo("carol").setTextMsg(com.cynevel.im.protos.TextMsg.newBuilder().setText("once"))).build();
        dispatch(text, text);
        await(() -> !chats.isEmpty());
        // the second delivery, in a later group, finds the message stored
        dispatch(text);
        dispatch(command(CommandMessage.Type.MSG, "other-1").setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom("dave").setTo("carol").setTextMsg(com.cynevel.im.protos.TextMsg.newBuilder().setText("next"))).build());
        await(() -> chats.size() >= 2);
        assertEquals(List.of("twice-1", "other-1"), List.of(chats.get(0).getMsgId(), chats.get(1).getMsgId()));
        assertEquals(2, chats.size());
    }

    @Test
    public void aGroupMessageIsStoredAndHandedOnOnceAndOneWithoutAGroupIsDropped() throws Exception {
        CommandMessage message = command(CommandMessage.Type.GROUP, "g1").setGroupCommand(GroupCommand.newBuilder()
                .setUserId("dave").setGroupId("group-1").setText("hi all").setSavedb(true).setTimestamp(5)).build();
        dispatch(message, message, command(CommandMessage.Type.GROUP, "g2").setGroupCommand(GroupCommand.newBuilder().setUserId("dave")).build());
        await(() -> !groupMessages.isEmpty());
        assertEquals(1, groupMessages.size());
        assertEquals("group-1", groupMessages.get(0).getTo());
        assertTrue(MessageStore.getInstance().hasMessage(MessageStore.ChatType.TYPE_GROUP, "g1"));
    }

    @Test
    public void aChatRoomTextReachesTheRoomListenersOnlyTheFirstTimeItComes() throws Exception {
        List<ImMessage> roomMessages = new CopyOnWriteArrayList<>();
        IMClient.getInstance().addChatRoomListener(new ChatRoomListener() {
            public void onMessageReceive(List<ImMessage> msg) { roomMessages.addAll(msg); }
            public void onUserExit(RoomOrderMsg msg, Map<String, String> online) { }
            public void onUserJoin(RoomOrderMsg msg, Map<String, String> online) { }
            public void onRoomInfo(String roomId, String data) { }
            public void onRoomDissolve(String roomId, Map<String, String> extra) { }
        });
        CommandMessage text = command(CommandMessage.Type.CHAT_ROOM, "c1").setChatRoomCommand(ChatRoomCommand.newBuilder()
                .setRoomId("room-1").setUserId("dave").setNickName("Dave")
                .setChatRoomMsg(ChatRoomMsg.newBuilder().setTypeValue(0).setTextMsg(com.cynevel.im.protos.TextMsg.newBuilder().setText("hello room")))).build();
        dispatch(text);
        dispatch(text);
        await(() -> !roomMessages.isEmpty());
        Thread.sleep(200);
        await(() -> false);
        assertEquals(1, roomMessages.size());
        assertEquals("room-1", roomMessages.get(0).getTo());
        assertEquals("hello room", ((TextMsg) roomMessages.get(0).getRoomMsg().getMsgContent()).text);
    }

    @Test
    public void theAnswerToARoamRequestIsStoredAndHandedOn() throws Exception {
        // The chat manager makes its handler on a thread of its own when it is first asked for.
        await(() -> ChatManager.getInstance().handler != null);
        ChatManager.getInstance().requestRoam("dave", "", "", 20);
        RoamHandler roam = (RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16);
        String requestId = roam.pendingSingleRequests.keys().nextElement();
        CommandMessage old = command(CommandMessage.Type.MSG, "old-1").setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom("dave").setTo("carol").setTextMsg(com.cynevel.im.protos.TextMsg.newBuilder().setText("earlier"))).build();
        dispatch(command(CommandMessage.Type.ROAM, "roam-1").setRoamCommand(RoamCommand.newBuilder().setRequestId(requestId).addCommandMessage(old)).build());
        await(() -> !roamed.isEmpty());
        assertEquals("earlier", ((TextMsg) roamed.get(0).getChatMessage().getMsgContent()).text);
        assertTrue(MessageStore.getInstance().hasMessage(MessageStore.ChatType.TYPE_SINGLE, "old-1"));
    }

    @Test
    public void aMessageRecalledAheadOfItInTheSameRoamAnswerIsShownRevoked() throws Exception {
        await(() -> ChatManager.getInstance().handler != null);
        ChatManager.getInstance().requestRoam("dave", "", "", 20);
        RoamHandler roam = (RoamHandler) MessageHandlerRegistry.getInstance().getHandler(16);
        String requestId = roam.pendingSingleRequests.keys().nextElement();
        CommandMessage recall = command(CommandMessage.Type.MSG, "old-2").setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.RECALL)
                .setFrom("dave").setTo("carol")).build();
        CommandMessage old = command(CommandMessage.Type.MSG, "old-2").setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom("dave").setTo("carol").setTextMsg(com.cynevel.im.protos.TextMsg.newBuilder().setText("taken back"))).build();
        dispatch(command(CommandMessage.Type.ROAM, "roam-2").setRoamCommand(RoamCommand.newBuilder().setRequestId(requestId)
                .addCommandMessage(recall).addCommandMessage(old)).build());
        await(() -> !roamed.isEmpty());
        assertEquals(1, roamed.size());
        assertEquals("old-2", roamed.get(0).getMsgId());
        // 9: revoked
        assertEquals(9, roamed.get(0).getChatMessage().getMsgType());
    }
}
