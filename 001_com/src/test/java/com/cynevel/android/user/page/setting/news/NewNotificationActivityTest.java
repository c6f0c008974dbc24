package com.cynevel.android.user.page.setting.news;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.NotifySettings;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class NewNotificationActivityTest extends BackEndTest {
    /** Choosing "only bells and chat rooms" tells the server scope 2 and keeps that mode alone selected. */
    @Test
    public void choosingBellsAndChatSavesThatScope() throws Exception {
        initNetwork();
        UserHandler handler = server.handler("User");
        NewNotificationActivity page = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        ViewGroup options = page.findViewById(R.id.itemMessages);
        assertEquals(2, options.getChildCount());

        options.getChildAt(1).performClick();
        await(() -> NotifySettings.getNotifyOpen("BELL_AND_CHAT") == 0);
        assertEquals(2, handler.receiveScope);
        assertEquals(0, NotifySettings.getNotifyOpen("BELL_AND_CHAT"));
        assertEquals(1, NotifySettings.getNotifyOpen("ALL_RECEIVE"));
    }
}
