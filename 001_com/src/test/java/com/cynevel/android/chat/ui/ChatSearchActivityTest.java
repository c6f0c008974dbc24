package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.im.IMClient;
import app.im.store.MessageStore;

import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatSearchInfo;
import com.cynevel.android.chat.bean.ConversationInfo;

import im.core.env.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * The chat search, as the messages tab opens it with the users it knows: a keyword finds the users whose name
 * holds it and the stored text messages that hold it, and a found message opens its chat.
 */
@Config(application = BackEndTest.App.class)
public class ChatSearchActivityTest extends BackEndTest {

    @Test
    public void aKeywordFindsTheUserAndTheMessageAndTheMessageOpensItsChat() throws Exception {
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "7");
        MessageStore store = IMClient.getInstance().getMessageStore();
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId("44");
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = "44";
        session.timestamp = System.currentTimeMillis();
        store.insertOrUpdateSession(session);
        ChatMessage chat = ChatMessage.create("44");
        chat.setMsgType(1);
        chat.setMsgContent(new TextMsg("Bob's boat leaves at six"));
        ImMessage message = ImMessage.createChatReceiveMsg(chat, "44");
        message.msgId = "m-1";
        store.saveOrUpdateMessage(message);

        ConversationInfo bob = new ConversationInfo("44");
        bob.chatName = "Bob";
        Map<String, ConversationInfo> users = new HashMap<>();
        users.put("44_0", bob);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class);
        intent.putExtra("userMap", new ChatSearchInfo(users));
        ChatSearchActivity activity = Robolectric.buildActivity(ChatSearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit_search)).setText("Bo");
        ViewGroup found = activity.findViewById(R.id.ll_chat_histroy);
        await(() -> found.getChildCount() > 0);

        ViewGroup contacts = activity.findViewById(R.id.ll_contract);
        assertEquals(1, contacts.getChildCount());
        assertEquals("Bob", text(contacts.getChildAt(0), R.id.tv_name));
        assertEquals(1, found.getChildCount());
        assertEquals("Bob", text(found.getChildAt(0), R.id.tv_name));
        assertEquals("Bob's boat leaves at six", text(found.getChildAt(0), R.id.tv_content));

        found.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("44", opened.getStringExtra("userId"));
        assertEquals("Bo", opened.getSerializableExtra("key"));
        // The store outlives the test: later tests of the messages tab count its sessions.
        store.deleteSessionAndMessages(session.sessionId);
    }

    @Test
    public void aChatWithSeveralHitsOpensTheResultListOfThatChat() throws Exception {
        IMClient.getInstance().init(RuntimeEnvironment.getApplication(), "7");
        MessageStore store = IMClient.getInstance().getMessageStore();
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId("45");
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = "45";
        session.timestamp = System.currentTimeMillis();
        store.insertOrUpdateSession(session);
        for (String text : new String[]{"the boat is late", "see the boat"}) {
            ChatMessage chat = ChatMessage.create("45");
            chat.setMsgType(1);
            chat.setMsgContent(new TextMsg(text));
            ImMessage message = ImMessage.createChatReceiveMsg(chat, "45");
            message.msgId = "m-" + text.length();
            store.saveOrUpdateMessage(message);
        }
        IMClient.getInstance().getChatManager().conversationsLoaded = false;
        IMClient.getInstance().getChatManager().loadConversations(null);
        await(() -> IMClient.getInstance().getChatManager().getConversation("45") != null);

        ConversationInfo carl = new ConversationInfo("45");
        carl.chatName = "Carl";
        Map<String, ConversationInfo> users = new HashMap<>();
        users.put("45_0", carl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class);
        intent.putExtra("userMap", new ChatSearchInfo(users));
        ChatSearchActivity activity = Robolectric.buildActivity(ChatSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("boat");
        ViewGroup found = activity.findViewById(R.id.ll_chat_histroy);
        await(() -> found.getChildCount() > 0);

        assertEquals(1, found.getChildCount());
        found.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), opened.getComponent().getClassName());
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, opened).setup().get();
        await(() -> results.chatMultiAdapter != null && results.chatMultiAdapter.getCount() == 2);
        assertEquals("Carl", results.titleText.getText().toString());
        assertEquals(2, results.chatMultiAdapter.getCount());
        store.deleteSessionAndMessages(session.sessionId);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
