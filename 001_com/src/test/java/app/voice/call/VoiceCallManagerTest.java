package app.voice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chat.conversation.MessageNotifier;
import app.common.AppForegroundTracker;
import app.im.IMClient;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;

import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * The peer's replies to a call reach VoiceCallManager (as ChatMsgManager hands it every chat
 * message) and change the call's state in the engine; a call that comes during another is answered busy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VoiceCallManagerTest {

    @Test
    public void aBusyReplyForTheCallEndsItAsBusyAndOneForAnotherCallIsIgnored() {
        VoiceRtcEngine engine = VoiceRtcEngine.getInstance();
        engine.setChannelId("7_100_42");
        engine.setCallState(VoiceRtcEngine.STATE_NONE);
        List<Integer> reasons = new ArrayList<>();
        engine.addListener(new VoiceRtcEngine.OnEngineEventListener() {
            public void onLeaveChannel(int reason) { reasons.add(reason); }
            public void onCalling(int second) { }
            public void onChatting(long durationSeconds) { }
            public void onLastmileQuality(int state) { }
            public void onUserJoined(int uid, int elapsed) { }
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) { }
        });

        VoiceCallManager.getInstance().handleMessage(reply(3, "7_999_42"));
        assertTrue(engine.isInCall());
        assertTrue(reasons.isEmpty());

        VoiceCallManager.getInstance().handleMessage(reply(3, "7_100_42"));
        assertFalse(engine.isInCall());
        assertTrue(engine.peerBusy);
        assertEquals(List.of(2), reasons);
    }

    /**
     * A call from user 9 that comes, with the app in the background, during a call with 42 is answered busy on 9's
     * channel, the one 9's side checks the reply against, and the call keeps 42 as its peer.
     */
    @Test
    public void aCallDuringACallIsAnsweredBusyOnTheCallersChannel() {
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "7");
        VoiceRtcEngine.getInstance().setChannelId("7_100_42");
        VoiceRtcEngine.getInstance().setCallState(VoiceRtcEngine.STATE_IN_CALL);
        VoiceCallManager.getInstance().setPeerId("42");
        VoiceChatMsg request = new VoiceChatMsg();
        request.type = 2;
        request.channelId = "9_200_7";
        ChatMessage chat = ChatMessage.create("7");
        chat.setMsgType(29);
        chat.setMsgContent(new ExtChatMsg(request.toJson(), 2));
        MessageNotifier.instance = null;
        AppForegroundTracker.inBackground = true;
        try {
            MessageNotifier.getInstance(RuntimeEnvironment.getApplication()).onMessage(ImMessage.createChatReceiveMsg(chat, "9"));
        } finally {
            // the later tests in this sandbox start with no call, in the foreground
            AppForegroundTracker.inBackground = false;
            VoiceRtcEngine.getInstance().setCallState(VoiceRtcEngine.STATE_IDLE);
        }

        ImMessage busy = IMClient.getInstance().getChatManager().getConversation("9").getLastMessage();
        assertEquals(3, ((VoiceChatMsg) busy.getChatMessage().getMsgContent()).type);
        assertEquals("9_200_7", ((VoiceChatMsg) busy.getChatMessage().getMsgContent()).channelId);
        assertEquals("42", VoiceCallManager.getInstance().getPeerId());
    }

    private static ImMessage reply(int type, String channelId) {
        ChatMessage chat = ChatMessage.create("7");
        chat.setMsgType(30);
        VoiceChatMsg msg = new VoiceChatMsg();
        msg.type = type;
        msg.channelId = channelId;
        chat.setMsgContent(msg);
        return ImMessage.createChatReceiveMsg(chat, "42");
    }
}
