package cn.cynevel.android.renroro.party.levitate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cynevel.android.middleware.levitatewindow.LevitateWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.party.room.RenroRoExtKt;
import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.party.helper.RenroRoHelper;
import cn.cynevel.android.renroro.party.manager.JoinRoomManager;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class RenroRoFloatBallTest {

    @Test
    public void aShrunkRoomFloatsAsABallWhoseCloseLeavesTheRoom() {
        LevitateWindow window = LevitateWindow.getInstance();
        window.setAppContext((Application) RuntimeEnvironment.getApplication());
        MartianActivity room = Robolectric.buildActivity(MartianActivity.class).setup().get();
        window.attachToActivity(Robolectric.buildActivity(MartianActivity.class).setup().get());
        RenroRoHelper.INSTANCE.onCreate(room);
        JoinRoomManager joined = new JoinRoomManager(42);
        RenroRoExtKt.put(RenroRoHelper.INSTANCE, joined);

        joined.shrinkRoom();
        assertTrue(room.isFinishing());
        assertTrue(window.isProviderShowing(RenroRoFloatBall.class));

        window.levitateLayout.findViewById(R.id.ivShrinkClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
    }
}
