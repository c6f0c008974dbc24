package app.voice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;

import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * The peer's replies to a call reach VoiceCallManager (as ChatMsgManager hands it every chat
 * message) and change the call's state in the engine.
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
