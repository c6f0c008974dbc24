package com.cynevel.android.user.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.parts.LoginHandler;
import testing.BackEndTest;

public class UserHomeActivityTest extends BackEndTest {
    @Test
    public void anotherUsersHomeShowsTheirProfileAndTheFollowButtons() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(9, "moon walker");
        server.<LoginHandler>handler("Login").byId("9").introduce = "likes tea";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID, "9");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.userNickName);
        await(() -> "moon walker".contentEquals(name.getText()));
        assertEquals("moon walker", name.getText().toString());
        assertEquals("likes tea", ((TextView) page.findViewById(R.id.tvIntroduction)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTopButtonContainer).getVisibility());
        assertTrue(page.findViewById(R.id.tvTopFollow).isShown());
    }

    @Test
    public void ownHomeHidesTheFollowAndChatButtons() throws Exception {
        initNetwork();
        signInAs("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra(UserHomeActivity.KEY_USER_ID, "7");
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        for (int id : new int[] {R.id.tvTopFollow, R.id.tvTopChatSecret, R.id.tvBottomFollow, R.id.tvBottomChatSecret}) {
            assertFalse(page.findViewById(id).isShown());
        }
    }
}
