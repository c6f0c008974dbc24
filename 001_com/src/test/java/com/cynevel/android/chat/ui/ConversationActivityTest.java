package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ChatAdapter;
import app.chat.conversation.VoiceMessagePlayer;
import app.chat.row.ExpressionRow;
import app.chat.row.GameRow;
import app.chat.row.MapRow;
import app.chat.row.PictureRow;
import app.chat.row.ShareTagRow;
import app.chat.row.TextRow;
import app.chat.row.UserCardRow;
import app.chat.row.VideoRow;
import app.chat.row.VoiceRow;
import app.im.IMClient;
import app.im.net.ConnectionManager;
import app.im.packet.SauthPacket;
import app.im.packet.command.CommandPacket;
import app.media.storage.MediaFiles;
import app.me.UserApplicationLike;
import app.service.registry.ServiceRegistry;
import app.square.post.view.ChatPrefs;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;
import cn.talvafen.imlib.msg.chat.UserCardMsg;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.preview.PreviewActivity;
import com.cynevel.android.chat.view.inputmenu.ChatMediaMenu;
import com.cynevel.android.mediagallery.PhotoPickFragmentTest;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.chat.widget.RowChatCardLife;
import com.cynevel.android.chat.widget.RowChatGift;
import com.cynevel.android.chat.widget.RowChatMultiImage;
import com.cynevel.android.chat.widget.ShareBgRowChat;
import com.cynevel.android.user.page.home.UserHomeActivity;
import com.cynevel.im.protos.CommandGroup;
import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.FingerGuessMessage;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.PicMessage;
import com.cynevel.im.protos.PicMessages;
import com.cynevel.im.protos.PositionMessage;
import com.cynevel.im.protos.RepostMessge;
import com.cynevel.im.protos.RollDiceMessage;
import com.cynevel.im.protos.TextMsg;
import com.cynevel.im.protos.UserCardMessage;
import com.cynevel.im.protos.UserExpressionMessage;
import com.cynevel.im.protos.VideoMessage;
import com.cynevel.im.protos.VoiceMessage;
import com.vanniktech.emoji.EmojiManager;

import emoji.AppEmojiProvider;

import i.x.a.business.BusinessApplicationLike;
import i.x.a.chat.ChatApplicationLike;

import im.core.env.ServerConfig;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import stub.chat.ImStubServer;
import stub.server.parts.CoreHandler;
import stub.server.parts.LoginHandler;
import stub.server.parts.PayHandler;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

/**
 * The conversation screen opened for a user: text typed in its input bar and sent, and a dice rolled from the
 * input's extra board, reach that user's own connection to the IM stand-in, from the signed-in user.
 */
@Config(application = BackEndTest.App.class)
public class ConversationActivityTest extends BackEndTest {
    private static ImStubServer im;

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

    /** Signs user 7 in, and user 42 (Bob) on other, and opens 7's chat with Bob. */
    private static ConversationActivity openChatWithBob(Socket other, List<MsgCommand> received) throws Exception {
        LoginHandler.Account bob = new LoginHandler.Account();
        bob.id = 42;
        bob.signature = "Bob";
        return openChatWith(bob, other, received);
    }

    /**
     * Signs user 7 in, and Bob (user 42) on other, and opens 7's chat with Bob once it has loaded its history, as a user sees it
     * before a tap: the load ends in a refresh of the list, which would drop a tap on a row made before it.
     */
    private static ConversationActivity openChatWith(LoginHandler.Account bob, Socket other, List<MsgCommand> received) throws Exception {
        initNetwork();
        server.<LoginHandler>handler("Login").accounts.put("86-100", bob);
        server.<CoreHandler>handler("Core").follows().add("42");
        // An earlier test in this sandbox may have made the IM settings already: point them at this server.
        ServerConfig.getInstance().getAddress().setIp("127.0.0.1");
        ServerConfig.getInstance().getAddress().setPort(im.address().split(":")[1]);
        IMClient client = IMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), "7");
        // An earlier test in this sandbox may have left the client connected elsewhere: it signs in anew.
        ConnectionManager.getInstance().disconnect();
        client.login("7", "device-a", "token-a");
        listenAs("42", other, received);
        await(client::isReady);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        intent.putExtra("userId", "42");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        await(() -> activity.chatFragment.messageSender != null);
        await(() -> !activity.chatFragment.loadingHistory);
        return activity;
    }

    @Test
    public void typedTextAndARolledDiceReachTheOtherUser() throws Exception {
        List<MsgCommand> received = new CopyOnWriteArrayList<>();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, received);
            // the title tells that the user follows Bob
            ArrayList<View> following = new ArrayList<>();
            await(() -> {
                activity.chatFragment.titleBar.findViewsWithText(following, activity.getString(R.string.chat_following), View.FIND_VIEWS_WITH_TEXT);
                return !following.isEmpty();
            });
            assertEquals(1, following.size());
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello Bob");
            activity.findViewById(R.id.messageSend).performClick();
            // Other tests of this sandbox may have left messages for user 42 that the client sends once it signs in.
            await(() -> sent(received, "hello Bob") != null);

            ChatMediaMenu menu = activity.chatFragment.mediaMenu;
            await(() -> menu.extraBoard != null && menu.extraBoard.getView() != null);
            menu.extraBoard.getView().findViewById(R.id.ivDice).performClick();
            await(() -> received.indexOf(sent(received, "hello Bob")) < received.size() - 1);
        }
        MsgCommand text = sent(received, "hello Bob");
        assertEquals("7", text.getFrom());
        // a dice goes out as a dice roll (points 1 to 6), which the other side shows as dice
        MsgCommand dice = received.get(received.indexOf(text) + 1);
        assertEquals(MsgCommand.Type.ROLL_DICE, dice.getType());
        int points = dice.getRollDiceMessage().getDicePoints();
        assertTrue(points >= 1 && points <= 6);
    }

    /**
     * The album opens only between users who follow each other: refused while only the user follows Bob; once Bob follows
     * back, a photo picked there reaches Bob.
     */
    @Test
    public void aPhotoFromTheAlbumReachesBobOnceTheyFollowEachOther() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        File photo = new File(camera, "a.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoPickFragmentTest.pictures = new File[]{photo};
        Robolectric.setupContentProvider(PhotoPickFragmentTest.Pictures.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginHandler login = server.handler("Login");
        CoreHandler core = server.handler("Core");
        login.current = new LoginHandler.Account();
        login.current.id = 7;
        List<MsgCommand> received = new CopyOnWriteArrayList<>();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, received);
            await(() -> activity.chatFragment.imUser.followRelation == 1);
            activity.findViewById(R.id.menu_tab_img).performClick();
            // refused: the album's page stays closed
            assertEquals(View.VISIBLE, activity.chatFragment.mediaMenu.defaultView.getVisibility());

            core.follows("42").add("7");
            ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, activity.getIntent()).setup().get();
            await(() -> chat.chatFragment.imUser.followRelation == 3);
            chat.findViewById(R.id.menu_tab_img).performClick();
            ChatMediaMenu menu = chat.chatFragment.mediaMenu;
            assertEquals(View.GONE, menu.defaultView.getVisibility());
            await(() -> menu.mediaBoard != null && menu.mediaBoard.pickFragment.photoAdapter != null
                    && menu.mediaBoard.pickFragment.photoList.size() == 1);
            // the photo's cell follows the camera's
            GridView grid = menu.mediaBoard.pickFragment.gridView;
            grid.getAdapter().getView(1, null, grid).findViewById(com.cynevel.android.mediagallery.R.id.select_num).performClick();
            chat.findViewById(R.id.mediaSend).performClick();
            await(() -> received.stream().anyMatch(message -> message.getType() == MsgCommand.Type.PIC));
        } finally {
            core.follows("42").remove("7");
            login.current = null;
            PhotoAdapter.photos = null;
        }
        assertTrue(received.stream().anyMatch(message -> message.getType() == MsgCommand.Type.PIC));
    }

    /**
     * A text, a dice, a finger guess, a sticker, a position, a user card with its avatar, a repost with its author's avatar and a flash and an ordinary video from Bob each show in
     * the row that draws its kind; a flash video's row, when the list reuses it for an ordinary video, no longer reads "Flash video".
     */
    @Test
    public void whatTheOtherUserSendsShowsInItsRows() throws Exception {
        // as the app's start does, for the text row's emoji
        EmojiManager.install(new AppEmojiProvider());
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setTextMsg(TextMsg.newBuilder().setText("hi")));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.ROLL_DICE).setRollDiceMessage(RollDiceMessage.newBuilder().setDicePoints(3)));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.FINGER_GUESS).setFingerGuessMessage(FingerGuessMessage.newBuilder().setFinger(2)));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.USER_EXPRESSION)
                    .setUserExpressionMessage(UserExpressionMessage.newBuilder().setImageUrl("sticker.png").setImageW(120).setImageH(90)));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.POSITION)
                    .setPositionMessage(PositionMessage.newBuilder().setTitle("Harbour").setAddress("Pier 1")));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.USER_CARD)
                    .setUserCardMessage(UserCardMessage.newBuilder().setUserInfo("{\"userId\":\"99\",\"userSignature\":\"Carol\",\"userAvatarName\":\"heads/DEFAULT_FEMALE_AVATAR.png\"}").build()));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.REPOST).setRepostMessge(RepostMessge.newBuilder()
                    .setInfo("{\"type\":\"TEXT\",\"content\":\"A walk\",\"userAvatarName\":\"heads/DEFAULT_FEMALE_AVATAR.png\"}")));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.VIDEO).setSnapChat(1)
                    .setVideoMessage(VideoMessage.newBuilder().setRemoteUrl("flash.mp4").setWidth(320).setHeight(240)));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.VIDEO)
                    .setVideoMessage(VideoMessage.newBuilder().setRemoteUrl("plain.mp4").setWidth(320).setHeight(240)));
            ChatAdapter adapter = activity.chatFragment.adapter;
            await(() -> adapter.getItems().stream().filter(message -> "42".equals(message.getFrom())).count() == 9);

            // the list laid out tall enough for every row; each of Bob's rows by its message's type
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            Map<Integer, RecyclerView.ViewHolder> rows = new HashMap<>();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                ImMessage message = adapter.getItems().get(i);
                if ("42".equals(message.getFrom())) {
                    rows.put(message.getChatMessage().getMsgType(), list.findViewHolderForAdapterPosition(i));
                }
            }
            assertEquals("hi", ((TextRow.TextHolder) rows.get(1)).content.getText().toString());
            assertNotNull(((GameRow.GameHolder) rows.get(13)).image.getBackground());
            assertNotNull(((GameRow.GameHolder) rows.get(12)).image.getBackground());
            assertEquals(120, ((ExpressionRow.ExpressionViewHolder) rows.get(8)).image.getLayoutParams().width);
            assertEquals("Harbour", ((MapRow.MapHolder) rows.get(33)).title.getText().toString());
            assertEquals("Carol", ((UserCardRow.UserCardHolder) rows.get(10)).signature.getText().toString());
            assertNotNull(((UserCardRow.UserCardHolder) rows.get(10)).userImage.getDrawable());
            assertNotNull(((ShareTagRow.ShareTagHolder) rows.get(6)).shareHead.getDrawable());

            ImMessage flash = shown(adapter, message -> message.getChatMessage().getSnapChat() == 1);
            VideoRow.VideoViewHolder video = (VideoRow.VideoViewHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(flash));
            assertTrue(video.burnIcon.isShown());
            assertEquals("Flash video", video.burnIcon.getText().toString());
            adapter.onBindViewHolder(video, adapter.getItems().indexOf(shown(adapter, message -> message.getChatMessage().getMsgType() == 4
                    && message.getChatMessage().getSnapChat() != 1)));
            assertFalse(video.burnIcon.isShown());
        }
    }

    /** A first chat opens with Bob's life card: his planet, his city, how well the two match, his bio and his posts' pictures. */
    @Test
    public void aFirstChatOpensWithTheOtherUsersLifeCard() throws Exception {
        LoginHandler login = server.handler("Login");
        SquareHandler square = server.handler("Square");
        login.current = new LoginHandler.Account();
        login.current.id = 7;
        LoginHandler.Account bob = new LoginHandler.Account();
        bob.id = 42;
        bob.signature = "Bob";
        bob.introduce = "Hiking at weekends";
        bob.customRegion = "JP";
        Map<String, Object> post = new HashMap<>();
        post.put("id", 4201L);
        post.put("authorId", 42L);
        post.put("attResModelList", List.of(Map.of("type", 1, "fileUrl", "a.png"), Map.of("type", 1, "fileUrl", "b.png")));
        square.posts.add(post);
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWith(bob, other, new CopyOnWriteArrayList<>());
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage life = shown(adapter, message -> message.getChatMessage().getMsgType() == 100);
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            RowChatCardLife.ViewHolder card = (RowChatCardLife.ViewHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(life));
            for (TextView shown : new TextView[]{card.getPlanetView(), card.getCityView(), card.getMatchView(), card.getBioView()}) {
                assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.length() > 0);
            }
            assertEquals("Japan", card.getCityView().getText().toString());
            assertTrue(card.getMatchView().getText().toString().endsWith("% match"));
            assertEquals("Hiking at weekends", card.getBioView().getText().toString());
            assertEquals(2, card.getPostLayout().getChildCount());
            assertTrue(card.getPostLayout().getChildAt(1).getWidth() > 0);
        } finally {
            square.posts.remove(post);
            login.current = null;
        }
    }

    /** A tap on the words of a user card that Bob sends opens that user's home page. */
    @Test
    public void aTapOnAUserCardOpensItsUsersHome() throws Exception {
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.USER_CARD)
                    .setUserCardMessage(UserCardMessage.newBuilder().setUserInfo("{\"userId\":\"98\",\"userSignature\":\"Dana\"}").build()));
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage card = shown(adapter, message -> message.getChatMessage().getMsgContent() instanceof UserCardMsg
                    && "98".equals(((UserCardMsg) message.getChatMessage().getMsgContent()).userId));
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            tapAtTheMiddleOf(list, ((UserCardRow.UserCardHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(card))).signature);
            Intent home = nextStarted();
            assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("98", home.getStringExtra(UserHomeActivity.KEY_USER_ID));
        } finally {
            ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
        }
    }

    /** A tap on the length of a voice message that Bob sends plays it. */
    @Test
    public void aTapOnAVoiceMessagePlaysIt() throws Exception {
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            // the voice as an earlier download left it
            File wav = MediaFiles.getFileInExternalDir(RuntimeEnvironment.getApplication(), null, "hello.wav");
            new FileOutputStream(wav).close();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(wav).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.VOICE)
                    .setVoiceMessage(VoiceMessage.newBuilder().setRemoteUrl("voice/hello").setDuration(3)));
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage voice = shown(adapter, message -> message.getChatMessage().getMsgContent() instanceof AudioMsg
                    && "voice/hello".equals(((AudioMsg) message.getChatMessage().getMsgContent()).url));
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            TextView length = ((VoiceRow.VoiceViewHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(voice))).durationText;
            assertEquals("3s", length.getText().toString());
            tapAtTheMiddleOf(list, length);
            await(() -> voice.getMsgId().equals(VoiceMessagePlayer.getInstance().currentMsgId));
            assertEquals(voice.getMsgId(), VoiceMessagePlayer.getInstance().currentMsgId);
        } finally {
            VoiceMessagePlayer.getInstance().stopPlayback();
        }
    }

    /** A tap on a picture that Bob sends opens it in the preview. */
    @Test
    public void aTapOnAPictureOpensItsPreview() throws Exception {
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.PIC)
                    .setPicMessage(PicMessage.newBuilder().setImageUrl("beach.png").setImageW(400).setImageH(300)));
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage picture = shown(adapter, message -> message.getChatMessage().getMsgContent() instanceof ImgMsg
                    && "beach.png".equals(((ImgMsg) message.getChatMessage().getMsgContent()).imageUrl));
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            tapAtTheMiddleOf(list, ((PictureRow.PictureHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(picture))).image);
            Intent preview = nextStarted();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals("beach.png", preview.getStringExtra("KEY_URL"));
        }
    }

    /** Pictures that Bob sends together, with no size given, all show in the one bubble. */
    @Test
    public void picturesSentTogetherWithNoSizeAllShow() throws Exception {
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.MULTI_PIC).setPicMessages(PicMessages.newBuilder()
                    .addPicMessages(PicMessage.newBuilder().setImageUrl("sea.png")).addPicMessages(PicMessage.newBuilder().setImageUrl("sky.png"))));
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage pictures = shown(adapter, message -> message.getChatMessage().getMsgContent() instanceof ImgMsgs
                    && "sea.png".equals(((ImgMsgs) message.getChatMessage().getMsgContent()).imgMsgList.get(0).imageUrl));
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(pictures));
            assertEquals(2, ((ViewGroup) ((RowChatMultiImage.MultiImageViewHolder) row).bubble).getChildCount());
        }
    }

    /**
     * A gift sent from the chat's gift panel shows its row in the open chat, with no other message to reload the list; after
     * Bob's texts have filled the screen, the list scrolls to its end and stays there once the rows' avatars have loaded.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aGiftSentFromTheGiftPanelShowsInTheChat() throws Exception {
        signInAs("7");
        EmojiManager.install(new AppEmojiProvider());
        SOLogUtil.INSTANCE.init("test", false);
        PayHandler pay = server.handler("Pay");
        pay.coins = 100;
        Map<String, Object> rose = Map.of("itemIdentity", "rose", "itemName", "Rose", "type", 920, "itemPriceModel", Map.of("payPrice", 30));
        pay.commodities.add(rose);
        ServiceRegistry.loadApplicationLike(BusinessApplicationLike.class.getName());
        ServiceRegistry.loadApplicationLike(ChatApplicationLike.class.getName());
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, new CopyOnWriteArrayList<>());
            ChatAdapter adapter = activity.chatFragment.adapter;
            for (int i = 1; i <= 3; i++) {
                sendAsBob(other, MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setTextMsg(TextMsg.newBuilder().setText("hi " + i)));
            }
            // Bob's three new texts, each shown though it comes while the list still scrolls to the one before (the chat's
            // history holds his texts of earlier tests)
            Predicate<ImMessage> newText = message -> message.getChatMessage().getMsgContent() instanceof cn.talvafen.imlib.msg.chat.TextMsg
                    && ((cn.talvafen.imlib.msg.chat.TextMsg) message.getChatMessage().getMsgContent()).text.matches("hi [1-3]");
            await(() -> adapter.getItems().stream().filter(newText).count() == 3);
            assertEquals(3, adapter.getItems().stream().filter(newText).count());
            tap(activity.findViewById(R.id.menu_tab_gift));
            shadowOf(Looper.getMainLooper()).idle();
            View panel = activity.getSupportFragmentManager().findFragmentByTag("SoulGiftDialog").requireView();
            RecyclerView board = panel.findViewById(com.cynevel.android.business.R.id.rvGift);
            await(() -> board.getChildCount() > 0);
            tap(panel.findViewById(com.cynevel.android.business.R.id.tvSend));
            await(() -> pay.coins == 70);

            ImMessage gift = shown(adapter, message -> message.getChatMessage().getMsgType() == 35);
            assertNotNull(gift);
            // the page scrolls to its end, and the avatars load, as the clock moves
            for (int i = 0; i < 200; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            RecyclerView list = activity.chatFragment.messageList;
            RowChatGift.GiftViewHolder row = (RowChatGift.GiftViewHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(gift));
            assertEquals("Sent Bob a gift: Rose", row.senderInfoView.getText().toString());
            assertTrue(row.itemView.isShown());
            assertFalse(list.canScrollVertically(1));
        } finally {
            ServiceRegistry.unloadApplicationLike(BusinessApplicationLike.class.getName());
            ServiceRegistry.unloadApplicationLike(ChatApplicationLike.class.getName());
            pay.commodities.remove(rose);
        }
    }

    /** A background shared from the prompt that changing it leaves reaches Bob as the address of the uploaded picture. */
    @Test
    public void aSharedBackgroundReachesBobAsItsUploadsAddress() throws Exception {
        signInAs("7");
        File background = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        try (OutputStream out = new FileOutputStream(background)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<MsgCommand> received = new CopyOnWriteArrayList<>();
        Predicate<MsgCommand> shared = message -> message.getType() == MsgCommand.Type.SHAREBG_INVITATION && !message.getTextMsg().getText().isEmpty();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, received);
            // the chat's menu closes, having saved the background
            ChatPrefs.saveChatPath("7", "42", background.getPath());
            activity.onActivityResult(15, Activity.RESULT_OK, new Intent().putExtra("shareBg", true));
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage prompt = shown(adapter, message -> message.getChatMessage().getMsgType() == 18);
            RecyclerView list = activity.chatFragment.messageList;
            layOutTall(list);
            ((ShareBgRowChat.ShareBgViewHolder) list.findViewHolderForAdapterPosition(adapter.getItems().indexOf(prompt))).confirmView.performClick();
            await(() -> received.stream().anyMatch(shared));
        }
        String url = received.stream().filter(shared).findFirst().map(message -> message.getTextMsg().getText()).orElse("none shared");
        byte[] uploaded = server.<CoreHandler>handler("Core").objects.get(url.replace(server.baseUrl() + "/" + CoreHandler.BUCKET + "/", ""));
        assertArrayEquals("shared: " + url, Files.readAllBytes(background.toPath()), uploaded);
    }

    /** The first of the chat's messages that which holds true of, once the page has it. */
    private static ImMessage shown(ChatAdapter adapter, Predicate<ImMessage> which) throws InterruptedException {
        ImMessage[] found = new ImMessage[1];
        await(() -> (found[0] = adapter.getItems().stream().filter(which).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Lays the list out tall enough for every row. */
    private static void layOutTall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 10000);
    }

    /** A finger's tap at the middle of a view in the list, the list at rest. */
    private static void tapAtTheMiddleOf(RecyclerView list, View view) {
        list.stopScroll();
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(view, bounds);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
    }

    /** A text sent offline shows once and, once the client's retries are spent, with its resend mark; a tap on it, back online, sends it again. */
    @Test
    public void aFailedTextIsSentAgainFromItsResendMark() throws Exception {
        EmojiManager.install(new AppEmojiProvider());
        List<MsgCommand> received = new CopyOnWriteArrayList<>();
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(im.address().split(":")[1]))) {
            ConversationActivity activity = openChatWithBob(other, received);
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            ShadowConnectivityManager network = shadowOf(connectivity);
            // a first text, once the page has loaded the chat's history: the page may follow it with a tip, so the next text is the chat's last item
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello Bob");
            activity.findViewById(R.id.messageSend).performClick();
            await(() -> sent(received, "hello Bob") != null);
            network.setActiveNetworkInfo(null);
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("sent offline");
            activity.findViewById(R.id.messageSend).performClick();
            ChatAdapter adapter = activity.chatFragment.adapter;
            ImMessage message = shown(adapter, m -> m.getChatMessage().getMsgContent() instanceof cn.talvafen.imlib.msg.chat.TextMsg
                    && "sent offline".equals(((cn.talvafen.imlib.msg.chat.TextMsg) m.getChatMessage().getMsgContent()).text));
            // the client tries again every five seconds and gives up after five tries
            await(() -> {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                return message.getMsgStatus() == 5;
            });

            // the list as the page shows it, once the client's report of the failure (posted after the status) has reached it:
            // the text in one row, with its mark
            RecyclerView list = activity.chatFragment.messageList;
            List<TextRow.TextHolder> rows = new ArrayList<>();
            await(() -> {
                layOutTall(list);
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                    if (row instanceof TextRow.TextHolder && "sent offline".equals(((TextRow.TextHolder) row).content.getText().toString())) {
                        rows.add((TextRow.TextHolder) row);
                    }
                }
                return rows.size() == 1 && rows.get(0).msgStatusView.isShown();
            });
            assertEquals(1, rows.size());
            View mark = rows.get(0).msgStatusView;
            assertTrue(mark.isShown() && mark.getWidth() > 0);
            assertNull(sent(received, "sent offline"));

            network.setActiveNetworkInfo(online);
            mark.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
            // the client's tries, five seconds apart, wait out a reconnect (its heartbeat reconnects once the clock has leapt):
            // the clock moves on only while the client is signed in
            await(() -> {
                if (IMClient.getInstance().isReady()) {
                    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                }
                return sent(received, "sent offline") != null && message.getMsgStatus() == 4;
            });
            assertEquals("7", sent(received, "sent offline").getFrom());
            assertEquals(4, message.getMsgStatus());
        }
    }

    /** Sends a chat message to user 7 on Bob's connection, as Bob's app does. */
    private static void sendAsBob(Socket other, MsgCommand.Builder message) throws IOException {
        CommandPacket packet = new CommandPacket();
        packet.commandMessage2 = CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("bob-" + System.nanoTime())
                .setMsgCommand(message.setTo("7")).build();
        byte[] body = packet.getBody();
        other.getOutputStream().write(packet.getHeader(body.length));
        other.getOutputStream().write(body);
    }

    /** The first message received with that text, or null. */
    private static MsgCommand sent(List<MsgCommand> received, String text) {
        return received.stream().filter(message -> text.equals(message.getTextMsg().getText())).findFirst().orElse(null);
    }

    /** Signs userId in to the IM server on socket, as a second client, and collects what the server relays to it. */
    public static void listenAs(String userId, Socket socket, List<MsgCommand> received) throws IOException {
        OutputStream out = socket.getOutputStream();
        SauthPacket login = new SauthPacket(userId, "device-b", "token-b");
        byte[] body = login.getBody();
        out.write(login.getHeader(body.length));
        out.write(body);
        out.flush();
        Thread reader = new Thread(() -> read(socket, received));
        reader.setDaemon(true);
        reader.start();
    }

    /** Collects the text and game messages that the IM server relays to this connection. */
    private static void read(Socket socket, List<MsgCommand> received) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                in.readUnsignedByte();
                if (in.readUnsignedByte() == 0) {
                    continue;
                }
                byte[] body = new byte[in.readUnsignedShort()];
                in.readUnsignedByte();
                in.readFully(body);
                for (CommandMessage command : CommandGroup.parseFrom(body).getCommandsList()) {
                    if (command.getType() == CommandMessage.Type.MSG && (command.getMsgCommand().getType() == MsgCommand.Type.TEXT
                            || command.getMsgCommand().getType() == MsgCommand.Type.ROLL_DICE || command.getMsgCommand().getType() == MsgCommand.Type.FINGER_GUESS
                            || command.getMsgCommand().getType() == MsgCommand.Type.PIC
                            || command.getMsgCommand().getType() == MsgCommand.Type.SHAREBG_INVITATION)) {
                        received.add(command.getMsgCommand());
                    }
                }
            }
        } catch (Exception closed) {
            // the socket closed at the end of the test
        }
    }
}
