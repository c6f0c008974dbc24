package com.cynevel.android.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.checkbox.MessageDialog;


import i.x.a.chat.ChatServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.BackEndTest;

/** Sharing to a chat: the picker that the chat service opens lists the stored chats; a confirmed pick opens that chat with the share. */
@Config(application = BackEndTest.App.class)
public class SelectConversationActivityTest extends BackEndTest {

    @Test
    public void aConfirmedPickOpensThatChatWithTheShare() throws Exception {
        initNetwork();
        storeOneChat("42", "hello", 0);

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
