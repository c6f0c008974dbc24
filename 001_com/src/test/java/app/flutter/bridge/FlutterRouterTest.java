package app.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.talvafen.lib.basic.app.MartianApp;
import com.cynevel.android.flutter.ui.SoulFlutterContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.FlutterApplicationLike;
import app.service.registry.ServiceRegistry;
import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = FlutterRouterTest.App.class)
public class FlutterRouterTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    @Test
    public void aFlutterPageOpensInTheContainerWithItsIdAndParams() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "42");

        ServiceRegistry.loadApplicationLike(FlutterApplicationLike.class.getName());
        try {
            FlutterServiceProvider.getFlutterService().openPage("vip_center", params);
        } finally {
            ServiceRegistry.unloadApplicationLike(FlutterApplicationLike.class.getName());
        }

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SoulFlutterContentActivity.class.getName(), started.getComponent().getClassName());
        Map<?, ?> sent = (Map<?, ?>) started.getSerializableExtra("flutterParams");
        assertEquals("vip_center", sent.get("flutterPageId"));
        assertEquals("42", sent.get("userId"));

        SoulFlutterContentActivity page = Robolectric.buildActivity(SoulFlutterContentActivity.class, started).setup().get();
        assertFalse(page.isFinishing());
    }
}
