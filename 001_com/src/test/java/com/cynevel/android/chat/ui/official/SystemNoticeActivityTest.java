package com.cynevel.android.chat.ui.official;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.parts.ChatHandler;
import testing.BackEndTest;

/**
 * The system notices screen lists the back end's notices newest first, a text notice in the text
 * row and any other in the banner row.
 */
public class SystemNoticeActivityTest extends BackEndTest {

    @Test
    public void theScreenListsTheNoticesNewestFirstEachInItsRow() throws Exception {
        initNetwork();
        ChatHandler chat = server.handler("Chat");
        // the back end's own welcome notice aside
        chat.notices.clear();
        chat.notices.add(notice(1, 3, "Welcome aboard", 1_000L));
        chat.notices.add(notice(2, 1, "A new tag square", 2_000L));

        SystemNoticeActivity activity = Robolectric.buildActivity(SystemNoticeActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() == 2);

        RecyclerView list = activity.recyclerView.getRecyclerView();
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2L, ((com.cynevel.android.chat.bean.SystemNotice) activity.adapter.getData().get(0)).id);
        TextView content = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content);
        assertEquals("Welcome aboard", content.getText().toString());
        assertEquals(null, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content));
    }

    private static Map<String, Object> notice(long id, int contentType, String content, long showTime) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", id);
        notice.put("contentType", contentType);
        notice.put("content", content);
        notice.put("showTime", showTime);
        return notice;
    }
}
