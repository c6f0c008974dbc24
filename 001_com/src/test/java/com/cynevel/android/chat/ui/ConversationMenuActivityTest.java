package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.im.IMClient;
import app.main.MainApplicationLike;
import app.square.post.view.ChatPrefs;

import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import i.x.a.chat.ChatServiceImpl;
import im.core.env.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.parts.ChatHandler;
import testing.BackEndTest;

/**
 * A chat's menu pins the chat: the chat screen hands the menu's result on, and the messages tab pins the
 * conversation, here and on the back end.
 */
@Config(application = BackEndTest.App.class)
public class ConversationMenuActivityTest extends BackEndTest {

    @Test
    public void thePinSwitchPinsTheConversationInTheMessagesTab() throws Exception {
        initNetwork();
        new MainApplicationLike().onCreate();
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "7");
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId("43");
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = "43";
        session.timestamp = System.currentTimeMillis();
        IMClient.getInstance().getMessageStore().insertOrUpdateSession(session);
        // An earlier test may have had the IM layer read its conversations: it reads them again.
        IMClient.getInstance().getChatManager().conversationsLoaded = false;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatServiceImpl().getMsgFragment()).commitNow();
        await(() -> IMClient.getInstance().getChatManager().getConversation("43") != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationMenuActivity.class);
        intent.putExtra("userId", "43");
        intent.putExtra("toUser", new IMUser("43"));
        ConversationMenuActivity menu = Robolectric.buildActivity(ConversationMenuActivity.class, intent).setup().get();
        menu.findViewById(R.id.ivToppedSwitch).performClick();
        menu.onBackPressed();

        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        chatIntent.putExtra("userId", "43");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, chatIntent).setup().get();
        chat.onActivityResult(15, Activity.RESULT_OK, shadowOf(menu).getResultIntent());
        ChatHandler handler = server.handler("Chat");
        await(() -> handler.topped.contains("43"));

        assertTrue(handler.topped.contains("43"));
        assertTrue(ChatPrefs.getStickedConversations().contains("43"));
        // The IM layer outlives the test: later tests of the messages tab count its conversations.
        IMClient.getInstance().getChatManager().removeConversation(session.sessionId);
        IMClient.getInstance().getMessageStore().deleteSessionAndMessages(session.sessionId);
    }
}
