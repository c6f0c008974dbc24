package cn.cynevel.android.renroro.party.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

/** A joined room (its join manager and, as the join's last step makes it, its network manager) losing the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RoomNetworkManagerTest {

    @Test
    public void aLostNetworkInARoomShowsTheDialogAndLeavesTheRoom() {
        MartianActivity room = Robolectric.buildActivity(MartianActivity.class).setup().get();
        RenroRoHelper.INSTANCE.onCreate(room);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new JoinRoomManager(42));
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, new RoomNetworkManager(42));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("RoomNetworkDisableDialog"));
        assertTrue(room.isFinishing());
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }
}
