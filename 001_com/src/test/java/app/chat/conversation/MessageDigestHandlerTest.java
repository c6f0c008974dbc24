package app.chat.conversation;

import static org.junit.Assert.assertEquals;

import app.im.IMClient;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import im.core.dns.DigestUtil;
import im.core.env.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The conversation list's last-message text, from the digest handler the start hands IMClient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MessageDigestHandlerTest.App.class)
public class MessageDigestHandlerTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static ImMessage received(String from, int type, TextMsg content) {
        ChatMessage chat = ChatMessage.create(from);
        chat.setMsgType(type);
        chat.setMsgContent(content);
        return ImMessage.createChatReceiveMsg(chat, from);
    }

    @Test
    public void digestTellsTheKindOfMessageAndWhoRecalledIt() {
        IMClient.getInstance().setDigestHandler(new MessageDigestHandler());
        ServerConfig.getInstance().userId = "me";

        assertEquals("hello", DigestUtil.getDigest(received("u2", 1, new TextMsg("hello"))));
        assertEquals("[Picture]", DigestUtil.getDigest(received("u2", 2, null)));
        assertEquals("The other side recalled a message", DigestUtil.getDigest(received("u2", 9, null)));
        assertEquals("You recalled a message", DigestUtil.getDigest(received("me", 9, null)));
        assertEquals("[This message is not supported]", DigestUtil.getDigest(received("u2", 1, null)));
    }
}
