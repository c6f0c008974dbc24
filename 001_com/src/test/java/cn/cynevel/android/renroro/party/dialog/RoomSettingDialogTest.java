package cn.cynevel.android.renroro.party.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.renroro.R;
import cn.cynevel.android.renroro.activity.SelectVPRoomBgActivity;
import cn.cynevel.android.renroro.party.RoomOwnerConfig;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.MartianActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = RoomSettingDialogTest.App.class)
public class RoomSettingDialogTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void theOwnersSettingsOpenTheBackgroundChoice() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        IRoomSettingCallback callback = new IRoomSettingCallback() {
            @Override public void onPrepareShow() { calls.add("prepare"); }
            @Override public boolean isOwner() { return true; }
            @Override public RoomOwnerConfig getRoomOwnerConfig() { return new RoomOwnerConfig(42, "100001", "", "", "Mira"); }
            @Override public void onDismiss() { calls.add("dismiss"); }
        };

        Dialog dialog = RoomSettingDialog.Companion.show(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView settings = dialog.findViewById(R.id.rvSetting);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) settings.getAdapter();
        // the owner's five: music, background, rules, shrink, share
        assertEquals(5, adapter.getItemCount());

        adapter.getOnItemClickListener().onItemClick(adapter, settings, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectVPRoomBgActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertEquals("prepare", calls.get(0));
        assertTrue(calls.contains("dismiss"));
    }
}
