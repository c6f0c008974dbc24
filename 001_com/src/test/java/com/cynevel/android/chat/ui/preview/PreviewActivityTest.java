package com.cynevel.android.chat.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.chat.conversation.ChatMessageActions;
import app.im.IMClient;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.MediaHistoryActivity;


import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * A photo tapped in a chat opens the chat's media viewer on that photo; from there the chat's media history
 * lists the photos that the chat holds.
 */
@Config(application = BackEndTest.App.class)
public class PreviewActivityTest extends BackEndTest {

    @Test
    public void aTappedPhotoIsShownAndTheChatsMediaHistoryListsIt() throws Exception {
        signInAs("7");
        IMClient client = storeOneChat("42", "", 0);
        ImMessage first = photo("p-1", "http://img/first.jpg");
        ImMessage second = photo("p-2", "http://img/second.jpg");
        client.getMessageStore().saveOrUpdateMessage(first);
        client.getMessageStore().saveOrUpdateMessage(second);
        client.getChatManager().loadConversations(null);
        await(() -> client.getChatManager().getConversation("42") != null);

        View tapped = Robolectric.buildActivity(android.app.Activity.class).setup().get().getWindow().getDecorView();
        new ChatMessageActions("42").openImagePreview(tapped, "http://img/second.jpg", second, Arrays.asList(first, second));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PreviewActivity viewer = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals(2, viewer.pagerAdapter.getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());

        viewer.findViewById(R.id.to_chat_history).performClick();
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("42", history.getStringExtra("toUserId"));
        MediaHistoryActivity page = Robolectric.buildActivity(MediaHistoryActivity.class, history).setup().get();
        await(() -> page.mediaHistories.size() >= 3);
        // a date title, then both photos
        assertEquals(3, page.mediaHistories.size());
    }

    @Test
    public void photosOfFebruaryAndMarchOfOneYearStandUnderTwoDateTitles() throws Exception {
        signInAs("7");
        IMClient client = storeOneChat("42", "", 0);
        ImMessage february = photo("p-3", "http://img/february.jpg");
        ImMessage march = photo("p-4", "http://img/march.jpg");
        february.localTime = february.serverTime = LocalDate.of(2024, 2, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        march.localTime = march.serverTime = LocalDate.of(2024, 3, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        client.getMessageStore().saveOrUpdateMessage(february);
        client.getMessageStore().saveOrUpdateMessage(march);
        client.getChatManager().loadConversations(null);
        await(() -> client.getChatManager().getConversation("42") != null);

        Intent history = new Intent(RuntimeEnvironment.getApplication(), MediaHistoryActivity.class).putExtra("toUserId", "42").putExtra("idx", 0);
        MediaHistoryActivity page = Robolectric.buildActivity(MediaHistoryActivity.class, history).setup().get();
        await(() -> page.mediaHistories.size() >= 4);
        // a date title and its photo for each month
        assertEquals(4, page.mediaHistories.size());
        assertEquals(2, page.mediaHistories.stream().filter(media -> media.isTitle).count());
    }

    private static ImMessage photo(String id, String url) {
        ImgMsg image = new ImgMsg();
        image.imageUrl = url;
        ChatMessage chat = ChatMessage.create("42");
        chat.setMsgType(2);
        chat.setMsgContent(image);
        ImMessage message = ImMessage.createChatReceiveMsg(chat, "42");
        message.setMsgId(id);
        return message;
    }
}
