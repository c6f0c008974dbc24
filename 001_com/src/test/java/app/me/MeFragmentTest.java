package app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;
import com.cynevel.android.user.page.setting.SettingActivity;
import com.cynevel.component.componentlib.service.user.UserService;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.avatar.DataCenter;
import app.settings.dialog.BenefitDialog;
import app.util.PreferenceUtils;
import app.camera.message.CameraMessage;
import app.util.event.EventBusUtils;
import app.service.registry.ServiceRegistry;
import app.service.user.UserServiceProvider;
import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class MeFragmentTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(UserApplicationLike.class.getName());
    }

    /** The me tab, as the user service hands it out, shows the signed-in user and opens the settings with them; it is on the event bus. */
    @Test
    public void theMeTabShowsTheUserAndOpensTheSettingsWithThem() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        Map<String, Object> me = new HashMap<>();
        me.put("userId", "7");
        me.put("signature", "star gazer");
        UserHandler handler = server.handler("User");
        handler.users.put("7", me);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Fragment tab = UserServiceProvider.getUserService().getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView name = tab.requireView().findViewById(R.id.userNickName);
        await(() -> "star gazer".contentEquals(name.getText()));
        assertEquals("star gazer", name.getText().toString());

        tab.requireView().findViewById(R.id.setting).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", ((User) next.getSerializableExtra("KEY_USER")).userId);

        // The tab is a @Register page: the bus reaches it (a notice shows its red dot).
        View redPot = tab.requireView().findViewById(R.id.redPot);
        redPot.setVisibility(View.GONE);
        EventBusUtils.post(new CameraMessage(1401));
        assertEquals(View.VISIBLE, redPot.getVisibility());
    }

    /** On a Huawei build the me tab shows the benefit that the server offers a new user; closing it is remembered. */
    @Test
    public void aHuaweiBuildShowsTheNewUserBenefit() throws Exception {
        initNetwork();
        ServiceRegistry.loadApplicationLike(UserApplicationLike.class.getName());
        Mine mine = new Mine();
        mine.userId = "7";
        DataCenter.onLogin(mine);
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("SOUL_CHANNEL", "huawei");
        UserHandler handler = server.handler("User");
        handler.benefitDays = 14;

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        Fragment tab = UserServiceProvider.getUserService().getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("") instanceof BenefitDialog);
        BenefitDialog benefit = (BenefitDialog) host.getSupportFragmentManager().findFragmentByTag("");
        TextView period = benefit.requireView().findViewById(R.id.tvVipPeriod);
        assertEquals(host.getString(R.string.user_hw_benefit_two_week), period.getText().toString());
        benefit.requireView().findViewById(R.id.close).performClick();
        assertTrue(PreferenceUtils.getBooleanByKey("sp_click_hw_new_user_benefit"));
    }
}
