package app.planet.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynevel.android.planet.match.RobotActivity;
import com.cynevel.component.componentlib.router.ARouterHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.planet.PlanetAppLike;
import app.service.registry.ServiceRegistry;
import cn.talvafen.lib.basic.utils.log.SOLogUtil;
import testing.BackEndTest;

/** The planet entry routes open their card through the planet service that the module registers. */
public class CardOpenerTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(PlanetAppLike.class.getName());
    }

    /** The voice match route opens no placeholder: the planet service starts a voice match once the microphone is allowed. */
    @Test
    public void theVoiceMatchRouteStartsAVoiceMatch() throws Exception {
        ServiceRegistry.loadApplicationLike(PlanetAppLike.class.getName());
        SOLogUtil.INSTANCE.init("test", false);
        ARouterHelper.INSTANCE.initRouter(RuntimeEnvironment.getApplication(), false, () -> true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ARouter.getInstance().build("/planet/voiceMatch").navigation(activity);

        Intent match = nextStarted();
        assertEquals(RobotActivity.class.getName(), match.getComponent().getClassName());
        assertTrue(match.getBooleanExtra("isCall", false));
    }
}
