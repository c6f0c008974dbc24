package com.cynevel.android.user.page.avatar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.UserAvatar;
import com.cynevel.android.user.bean.UserAvatarExtra;
import com.lufficc.lightadapter.view.SuperRecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.avatar.DataCenter;
import stub.server.parts.LoginHandler;
import testing.BackEndTest;

public class AvatarHistoryActivityTest extends BackEndTest {
    @Test
    public void theChosenOldAvatarBecomesTheCurrentOne() throws Exception {
        initNetwork();
        signInAs("7");
        addAccount(7, "star gazer");
        UserAvatarExtra extra = new UserAvatarExtra();
        extra.avatarModelList = Arrays.asList(avatar(1, "a.png", "{1}"), avatar(2, "b.png", "{2}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarHistoryActivity.class)
                .putExtra(AvatarHistoryActivity.KEY_EXTRA, extra);
        AvatarHistoryActivity page = Robolectric.buildActivity(AvatarHistoryActivity.class, intent).setup().visible().get();
        RecyclerView list = ((SuperRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.avatar).performClick();
        await(() -> list.getChildAt(1).findViewById(R.id.changeAvatar).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.changeAvatar).getVisibility());
        list.getChildAt(1).findViewById(R.id.changeAvatar).performClick();
        LoginHandler.Account account = server.<LoginHandler>handler("Login").byId("7");
        await(() -> "b.png".equals(DataCenter.getMine().avatarUrl));
        assertEquals("b.png", account.avatarUrl);
        assertEquals("{2}", account.avatarParams);
        assertEquals("b.png", DataCenter.getMine().avatarUrl);
    }

    private static UserAvatar avatar(long id, String url, String params) {
        UserAvatar avatar = new UserAvatar();
        avatar.id = id;
        avatar.avatarUrl = url;
        avatar.oriAvatarUrl = url;
        avatar.avatarParams = params;
        return avatar;
    }
}
