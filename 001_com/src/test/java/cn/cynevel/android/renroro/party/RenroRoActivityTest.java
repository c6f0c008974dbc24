package cn.cynevel.android.renroro.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.avatar.DataCenter;
import app.expression.ExpressionAppLike;
import com.cynevel.component.componentlib.service.expression.ExpressionService;
import app.service.expression.ExpressionServiceProvider;
import app.chatroom.zego.ChatRoomFacade;
import app.im.IMClient;
import app.im.RoomManager;
import app.im.net.ConnectionManager;
import app.im.packet.SauthPacket;
import app.party.config.RenroRoServiceImpl;
import app.party.room.RenroRoExtKt;
import app.party.room.RoomConfig;
import app.service.registry.ServiceRegistry;
import cn.cynevel.android.renroro.R;
import app.util.JsonUtils;
import cn.cynevel.android.renroro.activity.ModifyRoomNameActivity;
import cn.cynevel.android.renroro.activity.SelectVPRoomBgActivity;
import cn.cynevel.android.renroro.adapter.RoomTopSeatAdapter;
import cn.cynevel.android.renroro.bean.PartyGameResultInfo;
import cn.cynevel.android.renroro.bean.PartyGameType;
import cn.cynevel.android.renroro.bean.RoomType;
import cn.cynevel.android.renroro.party.disband.DisbandRoomActivity;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomOperateManager;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.room.RoomNotifyMsg;
import cn.cynevel.android.renroro.video.manager.VideoManager;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynevel.android.chat.view.inputmenu.ChatMediaMenuTest;
import com.cynevel.android.entity.renroro.BackgroundImageInfo;
import com.cynevel.android.middleware.config.AppKeyConstant;
import com.cynevel.im.protos.ChatRoomCommand;
import com.cynevel.im.protos.ChatRoomOrder;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import im.core.env.ServerConfig;
import stub.chat.ImStubServer;
import stub.server.parts.CoreHandler;
import stub.server.parts.PartyHandler;
import stub.server.parts.PayHandler;
import testing.BackEndTest;

/**
 * The room page opened as the app opens a room (the party service -> PartyNavigator.enterRoom): it joins the room
 * (the back end, the IM room, the voice room) and shows it; its owner's exit ends it.
 */
@Config(application = BackEndTest.App.class, shadows = RenroRoActivityTest.RoomKey.class,
        instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class RenroRoActivityTest extends BackEndTest {
    /** The app's keys come from its native library, which can't be had: the voice room gets an app id of its own. */
    @Implements(AppKeyConstant.class)
    public static class RoomKey {
        @Implementation
        protected static String getEncodeAppKey(Context context) {
            return "{\"agoraChatRoomId\":\"party-test\"}";
        }
    }

    private static ImStubServer im;
    private PartyHandler party;
    private ActivityController<RenroRoActivity> page;

    @BeforeClass
    public static void startIm() throws Exception {
        im = ImStubServer.start();
        System.setProperty(ServerConfig.ADDRESS_PROPERTY, im.address());
    }

    @AfterClass
    public static void stopIm() throws Exception {
        im.close();
        System.clearProperty(ServerConfig.ADDRESS_PROPERTY);
    }

    @Before
    public void signIn() throws Exception {
        SOLogUtil.INSTANCE.init("test", false);
        initNetwork();
        party = server.handler("Party");
        signInAs(party.selfUserId);
        // as the app's start: its keys read, and its IM client signed in
        AppKeyConstant.initAppKeyInfo(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().getAddress().setPort(im.address().split(":")[1]);
        IMClient client = IMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), party.selfUserId);
        ConnectionManager.getInstance().disconnect();
        client.login(party.selfUserId, "device", "token");
        await(client::isReady);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leave() {
        ShadowAudioRecord.clearSource();
        if (RenroRoExtKt.joinRoomManager(RenroRoHelper.INSTANCE) != null) {
            RenroRoExtKt.joinRoomManager(RenroRoHelper.INSTANCE).exitRoom(true, true, false);
        }
        if (page != null) {
            page.destroy();
        }
        ConnectionManager.getInstance().disconnect();
        DataCenter.INSTANCE.logout();
    }

    /** The user's own room, made through the app's repository, opened and joined as the app opens it. */
    private RenroRoActivity enterOwnRoom(String topic, RoomType type) throws Exception {
        return enterRoom(topic, type, party.selfUserId);
    }

    /** A room made through the app's repository and handed to owner, opened and joined as the app opens it. */
    private RenroRoActivity enterRoom(String topic, RoomType type, String owner) throws Exception {
        long roomId = createRoom(topic, type).getRoomId();
        party.rooms.get(roomId).owner.put("userId", owner);

        new RenroRoServiceImpl().toRenroRoActivity(roomId, 2);
        Intent opened = nextStarted();
        page = Robolectric.buildActivity(RenroRoActivity.class, opened).setup();
        FrameLayout functions = page.get().findViewById(R.id.flFunction);
        await(() -> functions.getChildCount() > 0);
        // the room's first sync answers its users, seats and mics as the server held them at the entry; a tap before it
        // lands is undone by it
        await(() -> !RenroRoExtKt.roomUpdateManager(RenroRoHelper.INSTANCE).getVolumeUsers().isEmpty());
        return page.get();
    }

    @Test
    public void theOwnersRoomJoinsAndShowsAndItsExitEndsIt() throws Exception {
        RenroRoActivity room = enterOwnRoom("late talk", RoomType.BASIC);
        long roomId = RoomConfig.Companion.getCurrentRoomId();

        assertEquals("late talk", RoomConfig.Companion.getCurrentTopic());
        RecyclerView seats = room.findViewById(R.id.rvTopSeat);
        assertEquals(10, seats.getAdapter().getItemCount());
        assertNotNull(room.findViewById(R.id.rvMiddleMessage));
        assertEquals(String.valueOf(roomId), RoomManager.getInstance().roomId);
        assertEquals(String.valueOf(roomId), ChatRoomFacade.getInstance().getRoomId());

        room.findViewById(R.id.ivExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(room::isFinishing);

        assertTrue(room.isFinishing());
        assertTrue(party.rooms.get(roomId).disbandTime > 0);
        assertEquals(DisbandRoomActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(ChatRoomFacade.getInstance().getRoomId());
        assertEquals("", RoomManager.getInstance().roomId);
        assertNull(RenroRoExtKt.joinRoomManager(RenroRoHelper.INSTANCE));
    }

    @Test
    public void aMembersExitLeavesTheRoomOpenForTheOthers() throws Exception {
        RenroRoActivity room = enterRoom("stay open", RoomType.BASIC, "200");
        long roomId = RoomConfig.Companion.getCurrentRoomId();
        assertTrue(party.rooms.get(roomId).roomers.contains(party.selfUserId));

        room.findViewById(R.id.ivExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> !party.rooms.get(roomId).roomers.contains(party.selfUserId));

        assertFalse(party.rooms.get(roomId).roomers.contains(party.selfUserId));
        assertTrue(room.isFinishing());
        assertEquals(0, party.rooms.get(roomId).disbandTime);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aVideoRoomGetsItsVideoManagerWhenJoined() throws Exception {
        enterOwnRoom("watch along", RoomType.VIDEO);

        assertNotNull(RenroRoExtKt.get(RenroRoHelper.INSTANCE, VideoManager.class));
    }

    /** On a phone-sized screen the room's messages show between the seats and the bottom bar, which lies at the page's bottom. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theRoomsMessagesShowBetweenTheSeatsAndTheBottomBar() throws Exception {
        RenroRoActivity room = enterOwnRoom("in view", RoomType.BASIC);
        RecyclerView messages = room.findViewById(R.id.rvMiddleMessage);
        RenroRoExtKt.roomMessageManager(RenroRoHelper.INSTANCE).sendText("hello room");
        await(() -> messages.getChildCount() > 0 && messages.getHeight() > 0);

        assertTrue(messages.isShown() && messages.getHeight() > 0);
        assertTrue(onScreen(messages)[1] >= onScreen(room.findViewById(R.id.rvTopSeat))[3]);
        assertTrue(onScreen(messages)[3] <= onScreen(room.findViewById(R.id.flRoomBottom))[1]);
        assertEquals(onScreen(room.findViewById(android.R.id.content))[3], onScreen(room.findViewById(R.id.flRoomBottom))[3]);
    }

    /** Where view lies on the screen: its left, top, right and bottom. */
    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    @Test
    public void aMembersSeatAndMicFromTheBottomBarReachTheVoiceRoomAndTheVoiceShowsOnTheSeat() throws Exception {
        // the user's voice on the microphone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                java.util.Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 20000);
                return sizeInShorts;
            }
        });
        RenroRoActivity room = enterRoom("open mic", RoomType.BASIC, "200");
        // the room's first sync of its users has come, so its answer can't undo the seat below
        await(() -> !RenroRoExtKt.roomUpdateManager(RenroRoHelper.INSTANCE).getVolumeUsers().isEmpty());
        RoomTopSeatAdapter seats = (RoomTopSeatAdapter) ((RecyclerView) room.findViewById(R.id.rvTopSeat)).getAdapter();
        RoomOperateManager operate = RenroRoExtKt.roomOperateManager(RenroRoHelper.INSTANCE);
        PartyHandler.Room seatsRoom = party.rooms.get(RoomConfig.Companion.getCurrentRoomId());
        View mic = room.findViewById(R.id.ivInputMic);
        assertFalse(mic.isShown());

        // the bottom bar's seat asks the owner for a seat
        room.findViewById(R.id.ivInputSeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> seatsRoom.seatApplications.contains(party.selfUserId));
        assertTrue(seatsRoom.seatApplications.contains(party.selfUserId));

        // the owner agrees: the room's notice that the user takes seat 2
        Map<String, String> seated = new HashMap<>();
        seated.put("userId", party.selfUserId);
        seated.put("microIndex", "2");
        seatsRoom.seated.add(party.selfUserId);
        RenroRoExtKt.roomMessageManager(RenroRoHelper.INSTANCE).addNotify(10001, seated);
        await(() -> seats.getItem(1).isSpeaking());
        assertTrue(seats.getItem(1).isSpeaking());
        assertTrue(mic.isShown());

        mic.performClick();
        await(() -> !seats.getItem(1).isSpeaking() && seatsRoom.micOff.contains(party.selfUserId));
        assertFalse(seats.getItem(1).isSpeaking());
        assertTrue(seatsRoom.micOff.contains(party.selfUserId));
        operate.switchMic(true);
        await(() -> seats.getItem(1).isSpeaking());
        assertTrue(seats.getItem(1).isSpeaking());

        operate.leaveSeat();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(() -> !seats.getItem(1).isSeatOccupied() && !seatsRoom.seated.contains(party.selfUserId));
        assertFalse(seats.getItem(1).isSeatOccupied());
        assertFalse(seatsRoom.seated.contains(party.selfUserId));
    }

    @Test
    public void theOwnerMutesAndUnmutesTheMicFromTheBottomBar() throws Exception {
        RenroRoActivity room = enterOwnRoom("owner talks", RoomType.BASIC);
        PartyHandler.Room ownRoom = party.rooms.get(RoomConfig.Companion.getCurrentRoomId());
        View mic = room.findViewById(R.id.ivInputMic);
        await(mic::isShown);
        assertTrue(mic.isShown());

        mic.performClick();
        await(() -> ownRoom.micOff.contains(party.selfUserId));
        assertTrue(ownRoom.micOff.contains(party.selfUserId));
        // the bar takes one tap in half a second
        Thread.sleep(1000);
        mic.performClick();
        await(() -> !ownRoom.micOff.contains(party.selfUserId));
        assertFalse(ownRoom.micOff.contains(party.selfUserId));
    }

    /**
     * The room's emoji board, on a phone-sized screen, is locked until the emoji set is bought: its lock opens the purchase,
     * and paying unlocks it. Its delete key deletes the input's last character.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theEmojiBoardsLockOpensThePurchaseTheBoughtSetUnlocksItAndItsDeleteKeyDeletes() throws Exception {
        List<String> modules = List.of(ExpressionAppLike.class.getName(), "i.x.a.business.BusinessApplicationLike");
        modules.forEach(ServiceRegistry::loadApplicationLike);
        ExpressionService expressions = ExpressionServiceProvider.getExpressionService();
        try {
            PayHandler pay = server.handler("Pay");
            pay.coins = 100;
            pay.commodities.add(Map.of("id", "9", "itemIdentity", server.<CoreHandler>handler("Core").emojiSetIdentity,
                    "itemPriceModel", Map.of("payPrice", "30", "originPrice", "60")));
            expressions.enterMainEvery();
            await(() -> !expressions.getSoulEmojiConfig().getEmojiList().isEmpty());
            RenroRoActivity room = enterOwnRoom("emoji night", RoomType.BASIC);
            room.findViewById(R.id.ivInputEmoji).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View menu = room.getSupportFragmentManager().findFragmentByTag("RoomInputMenuDialog").requireView();
            View lock = menu.findViewById(R.id.llLockView);
            Rect lockShown = new Rect();
            assertTrue(lock.isShown() && lock.getGlobalVisibleRect(lockShown) && lockShown.height() == lock.getHeight());

            ChatMediaMenuTest.buyTheEmojiSetFrom(room, lock);
            assertEquals(View.GONE, lock.getVisibility());

            EditText input = menu.findViewById(R.id.etInputText);
            input.setText("hi!");
            input.setSelection(3);
            tap(menu.findViewById(R.id.ivEmojiDelete));
            assertEquals("hi", input.getText().toString());
        } finally {
            expressions.userLogout();
            modules.forEach(ServiceRegistry::unloadApplicationLike);
        }
    }

    @Test
    public void aGamePickedInTheRoomsInputMenuTellsTheRoomItsThrow() throws Exception {
        enterOwnRoom("games", RoomType.BASIC);
        RenroRoExtKt.showRoomInputMenuDialog(RenroRoHelper.INSTANCE, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View menu = page.get().getSupportFragmentManager().findFragmentByTag("RoomInputMenuDialog").requireView();
        RecyclerView games = menu.findViewById(R.id.rv_party_game_emoji);
        games.measure(0, 0);
        games.layout(0, 0, 1080, 200);
        assertEquals(3, games.getAdapter().getItemCount());

        games.getChildAt(1).performClick();
        List<ImMessage> sent = RoomManager.getInstance().getMessages();
        RoomMsg thrown = sent.get(sent.size() - 1).getRoomMsg();
        assertEquals(10701, ((RoomNotifyMsg) thrown.getMsgContent()).notifyType);
        PartyGameResultInfo dice = JsonUtils.fromJson(thrown.roomMap.get("partyGame"), PartyGameResultInfo.class);
        assertEquals(PartyGameType.DICE, dice.getType());
        assertTrue(dice.getRandomResult() >= 1 && dice.getRandomResult() <= 6);
    }

    @Test
    public void theOwnersBarsShowTheRoomAndReachTheChatTheGiftsTheSettingsAndTheName() throws Exception {
        // as the app's start loads them: the gift panel is the business module's, its members the party's
        List<String> modules = List.of("i.x.a.business.BusinessApplicationLike", "app.party.config.RenroRoApplicationLike");
        modules.forEach(ServiceRegistry::loadApplicationLike);
        List<String> roomTexts = new CopyOnWriteArrayList<>();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            RenroRoActivity room = enterOwnRoom("night talk", RoomType.BASIC);
            long roomId = RoomConfig.Companion.getCurrentRoomId();
            assertEquals("night talk", ((TextView) room.findViewById(R.id.tvRoomTopic)).getText().toString());
            assertTrue(((TextView) room.findViewById(R.id.tvRoomId)).getText().toString().contains(String.valueOf(roomId)));

            // a text written in the input menu reaches a member's IM client
            joinAs("200", roomId, other, roomTexts);
            party.rooms.get(roomId).roomers.add("200");
            room.findViewById(R.id.tvInputText).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View menu = room.getSupportFragmentManager().findFragmentByTag("RoomInputMenuDialog").requireView();
            ((EditText) menu.findViewById(R.id.etInputText)).setText("hello room");
            menu.findViewById(R.id.ivInputSend).performClick();
            await(() -> roomTexts.contains("hello room"));
            assertTrue(roomTexts.contains("hello room"));

            // a gift from the bottom bar's panel, to the member
            PayHandler pay = server.handler("Pay");
            pay.coins = 50;
            pay.commodities.add(Map.of("itemIdentity", "heart", "itemName", "Heart", "type", 920, "itemPriceModel", Map.of("payPrice", 10)));
            room.findViewById(R.id.ivInputGift).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View panel = room.getSupportFragmentManager().findFragmentByTag("RenroRoGiftDialog").requireView();
            RecyclerView gifts = panel.findViewById(R.id.rvGift);
            RecyclerView members = panel.findViewById(R.id.recyclerAttendees);
            BaseQuickAdapter<?, ?> memberItems = (BaseQuickAdapter<?, ?>) members.getAdapter();
            await(() -> gifts.getChildCount() == 1 && memberItems.getItemCount() == 2);
            gifts.getChildAt(0).performClick();
            memberItems.getOnItemClickListener().onItemClick(memberItems, members, 1);
            panel.findViewById(R.id.tvSend).performClick();
            await(() -> pay.coins == 40);
            assertEquals(40, pay.coins);

            // the settings' background choice: the room's new background shows
            String picture = server.<CoreHandler>handler("Core").emojiSet.get(0).get("imageUrl").toString();
            party.backgrounds.add(Map.of("id", 6, "backgroundUrl", picture));
            room.findViewById(R.id.ivRoomSetting).performClick();
            RecyclerView settings = ShadowDialog.getLatestDialog().findViewById(R.id.rvSetting);
            BaseQuickAdapter<?, ?> settingItems = (BaseQuickAdapter<?, ?>) settings.getAdapter();
            settingItems.getOnItemClickListener().onItemClick(settingItems, settings, 1);
            SelectVPRoomBgActivity choice = Robolectric.buildActivity(SelectVPRoomBgActivity.class, nextStarted()).setup().get();
            RecyclerView backgrounds = choice.findViewById(R.id.recyclerViewRoombg);
            @SuppressWarnings("unchecked")
            BaseQuickAdapter<BackgroundImageInfo, ?> backgroundItems = (BaseQuickAdapter<BackgroundImageInfo, ?>) backgrounds.getAdapter();
            await(() -> backgroundItems.getItemCount() > 1);
            backgroundItems.getOnItemClickListener().onItemClick(backgroundItems, backgrounds, backgroundItems.getItemCount() - 1);
            choice.findViewById(R.id.tvCompleteSelect).performClick();
            // the picture, not the loading placeholder that an image shows until it comes
            ImageView background = room.findViewById(R.id.ivRoomBg);
            Drawable.ConstantState loading = room.getDrawable(R.drawable.placeholder_loading).getConstantState();
            await(() -> choice.isFinishing() && background.getDrawable() instanceof BitmapDrawable
                    && background.getDrawable().getConstantState() != loading);
            assertEquals(6, ((Number) party.rooms.get(roomId).backgroundImage.get("id")).intValue());
            assertNotEquals(loading, background.getDrawable().getConstantState());

            // the new name shows when the room page is back
            room.findViewById(R.id.ivRoomModifyName).performClick();
            ModifyRoomNameActivity rename = Robolectric.buildActivity(ModifyRoomNameActivity.class, nextStarted()).setup().get();
            page.pause();
            ((EditText) rename.findViewById(R.id.et_modify_name)).setText("morning talk");
            rename.findViewById(R.id.tv_save_modify_name).performClick();
            await(rename::isFinishing);
            page.resume();
            assertEquals("morning talk", party.rooms.get(roomId).topic);
            assertEquals("morning talk", ((TextView) room.findViewById(R.id.tvRoomTopic)).getText().toString());
        } finally {
            modules.forEach(ServiceRegistry::unloadApplicationLike);
        }
    }

    /** Signs userId in to the IM server on socket, as a second client, joins the room and collects the room's texts that the server relays to it. */
    private static void joinAs(String userId, long roomId, Socket socket, List<String> texts) throws IOException {
        OutputStream out = socket.getOutputStream();
        SauthPacket login = new SauthPacket(userId, "device-b", "token-b");
        byte[] body = login.getBody();
        out.write(login.getHeader(body.length));
        out.write(body);
        byte[] join = CommandMessage.newBuilder().setType(CommandMessage.Type.CHAT_ROOM)
                .setChatRoomCommand(ChatRoomCommand.newBuilder().setType(ChatRoomCommand.Type.ORDER).setRoomId(String.valueOf(roomId))
                        .setChatRoomOrder(ChatRoomOrder.newBuilder().setOrderType(1))).build().toByteArray();
        out.write(new byte[]{5, 2, (byte) (join.length >> 8), (byte) join.length, 0});
        out.write(join);
        // a heartbeat after the join: the server answers it once it has taken the join
        out.write(new byte[]{5, 0});
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (in.readUnsignedByte() == 5 && in.readUnsignedByte() != 0) {
            in.readFully(new byte[in.readUnsignedShort() + 1]);
        }
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    in.readUnsignedByte();
                    if (in.readUnsignedByte() == 0) {
                        continue;
                    }
                    byte[] frame = new byte[in.readUnsignedShort()];
                    in.readUnsignedByte();
                    in.readFully(frame);
                    for (CommandMessage command : CommandGroup.parseFrom(frame).getCommandsList()) {
                        if (command.getType() == CommandMessage.Type.CHAT_ROOM) {
                            texts.add(command.getChatRoomCommand().getChatRoomMsg().getTextMsg().getText());
                        }
                    }
                }
            } catch (Exception closed) {
                // the socket closed at the end of the test
            }
        });
        reader.setDaemon(true);
        reader.start();
    }
}
