package app.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.push.PushMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.PushMessage;

import org.junit.Test;

public class PushFilterTest {

    /**
     * A push as PushMsgHandler builds it from the server's command.
     */
    private static ImMessage push(String offlinePush) {
        PushMessage pushMessage = PushMessage.newBuilder().setTitle("t").setText("hello")
                .putExtMap("offlinePush", offlinePush).build();
        CommandMessage cmd = CommandMessage.newBuilder().setCmdId("c1").setSoulId("0")
                .setPushMessage(pushMessage).build();
        PushMsg pushMsg = new PushMsg(pushMessage.getTitle(), pushMessage.getText(), pushMessage.getExtMapMap());
        return ImMessage.createPushReceiveMsg(pushMsg, cmd);
    }

    @Test
    public void serverPushIsShownUnlessFlaggedOffline() {
        ImMessage shown = push("false");
        assertEquals("0", shown.getFrom());
        assertEquals("c1", shown.getMsgId());
        assertTrue(PushFilter.shouldShowPush(shown));
        assertFalse(PushFilter.shouldShowPush(push("TRUE")));
    }

    @Test
    public void onlyPushMessagesAreShownAsPush() {
        ImMessage notice = ImMessage.createReportMsg();
        assertFalse(PushFilter.shouldShowPush(notice));
        ImMessage emptyPush = push("false");
        emptyPush.pushMessage = null;
        assertTrue(PushFilter.shouldShowPush(emptyPush));
    }
}
