package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.im.IMClient;
import app.ui.dialog.checkbox.MessageDialog;

import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import i.x.a.chat.ChatServiceImpl;
import im.core.env.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.BackEndTest;

/** Sharing to a chat: the picker that the chat service opens lists the stored chats; a confirmed pick opens that chat with the share. */
@Config(application = BackEndTest.App.class)
public class SelectConversationActivityTest extends BackEndTest {

    @Test
    public void aConfirmedPickOpensThatChatWithTheShare() throws Exception {
        initNetwork();
        IMClient client = IMClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), "7");
        // User 7's store outlives each test: it starts from this test's chat alone.
        for (ChatSessionDb left : client.getMessageStore().getSessionList()) {
            client.getMessageStore().deleteSessionAndMessages(left.sessionId);
        }
        ChatSessionDb session = new ChatSessionDb();
        session.sessionId = ChatMessage.createSessionId("42");
        session.userId = ServerConfig.getInstance().userId;
        session.toUserId = "42";
        session.lastMsgText = "hello";
        session.timestamp = System.currentTimeMillis();
        client.getMessageStore().insertOrUpdateSession(session);
        // An earlier test may have had the IM layer read its conversations: it reads them again.
        client.getChatManager().conversationsLoaded = false;

        android.app.Activity post = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new ChatServiceImpl().toSelectConversation(post,
                "{\"shareType\":0,\"content\":\"a post\",\"url\":\"http://post/1\"}", true);
        Intent intent = shadowOf(post).getNextStartedActivity();
        SelectConversationActivity picker = Robolectric.buildActivity(SelectConversationActivity.class, intent).setup().get();
        await(() -> row(picker) != null);

        row(picker).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.cynevel.android.middleware.R.id.tvRight).performClick();
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", chat.getStringExtra("userId"));
        assertEquals("a post", ((com.cynevel.android.middleware.bean.ChatShareInfo) chat.getParcelableExtra("share_data")).content);
        assertTrue(picker.isFinishing());
    }

    private static View row(SelectConversationActivity picker) {
        RecyclerView.ViewHolder holder = picker.conversationList.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
