package cn.cynevel.android.renroro.party.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.avatar.DataCenter;
import app.party.frame.ActivityPartyContainer;
import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import testing.BackEndTest;

/** A kick-out notice of the room's IM channel: another member's is told in the room; the user's own takes the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomKickOutTest extends BackEndTest {

    private MartianActivity activity;

    @After
    public void leaveRoom() {
        RenroRoHelper.INSTANCE.onDestroy(activity);
        RenroRoExtKt.removeAll(RenroRoHelper.INSTANCE);
        DataCenter.INSTANCE.logout();
    }

    private static Map<String, String> kicked(String userId, String signature) {
        Map<String, String> roomMap = new HashMap<>();
        roomMap.put("userId", userId);
        roomMap.put("signature", signature);
        return roomMap;
    }

    @Test
    public void anothersKickIsToldAndTheUsersOwnKickLeavesTheRoom() throws Exception {
        initNetwork();
        SOLogUtil.INSTANCE.init("test", false);
        signInAs("100001");
        activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RoomMessageManager messages = new RoomMessageManager(42);
        JoinRoomManager join = new JoinRoomManager(42);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, messages);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, join);
        RenroRoHelper.INSTANCE.onCreate(activity);
        RenroRoHelper.INSTANCE.inflateContainer(new ActivityPartyContainer(activity, root));

        messages.addNotify(10303, kicked("200", "Mira"));
        assertEquals(1, messages.getMessages().size());
        assertEquals(activity.getString(R.string.virtual_party_user_kick_out, "Mira"),
                messages.getMessages().get(0).getMsg().getRoomMsg().roomMap.get("content"));
        assertSame(join, RenroRoExtKt.getJoinRoomManager(RenroRoHelper.INSTANCE));

        messages.addNotify(10303, kicked("100001", "Me"));
        assertEquals(1, messages.getMessages().size());
        assertEquals(activity.getString(R.string.virtual_party_current_user_kick_out), ShadowToast.getTextOfLatestToast());
        assertNull(RenroRoExtKt.getJoinRoomManager(RenroRoHelper.INSTANCE));
        assertTrue(activity.isFinishing());
    }
}
