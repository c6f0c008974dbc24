package com.cynevel.android.chat.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.cynevel.android.chat.R;

import i.x.a.chat.ChatServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.parts.CoreHandler;
import testing.BackEndTest;

/** The follow lists, opened by the chat service on the following page, list whom the user follows, with the count. */
@Config(application = BackEndTest.App.class)
public class UserFollowActivityTest extends BackEndTest {

    @Test
    public void theFollowingPageListsTheFollowedUsers() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(42, "Bob");
        server.<CoreHandler>handler("Core").follows().add("42");

        new ChatServiceImpl().go2UsersFollowPage(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserFollowActivity page = Robolectric.buildActivity(UserFollowActivity.class, intent).setup().get();
        TextView following = page.findViewById(R.id.count_following);
        await(() -> "1".equals(following.getText().toString()) && shows(page.pager, "Bob"));

        assertEquals(0, page.pager.getCurrentItem());
        assertTrue(shows(page.pager, "Bob"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
