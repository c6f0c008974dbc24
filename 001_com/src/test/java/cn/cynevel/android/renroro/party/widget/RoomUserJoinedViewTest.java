package cn.cynevel.android.renroro.party.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.party.frame.ActivityPartyContainer;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.RoomMessageManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomUserJoinedViewTest {

    private MartianActivity activity;

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(activity);
    }

    @Test
    public void aUserWhoJoinsTheRoomShowsInItsJoinedBanner() {
        activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RenroRoHelper.INSTANCE.onCreate(activity);
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(activity, root));

        Map<String, String> user = new HashMap<>();
        user.put("userId", "bob-1");
        user.put("signature", "Bob");
        // the banner slides in, holds and leaves: each one that comes is kept
        RoomUserJoinedView joined = root.findViewById(R.id.flMiddleJoined);
        List<View> banners = new ArrayList<>();
        joined.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                banners.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        new RoomMessageManager(42).addNotify(10301, user);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, banners.size());
        assertEquals(activity.getString(R.string.virtual_party_enter_room_tip_normal, "Bob"),
                ((TextView) banners.get(0).findViewById(R.id.tv_joined_content)).getText().toString());
    }
}
