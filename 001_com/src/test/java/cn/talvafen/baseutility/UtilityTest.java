package cn.talvafen.baseutility;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.storage.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class UtilityTest {

    @Test
    public void anIdTheServerHandsBackIsKeptAndReadBackSanitised() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Utility utility = Utility.getInstance();
        utility.init(context, "app", "secret", "game", "key");

        utility.cacheDeviceId(context, "ab c:12-x_Y");
        for (int i = 0; i < 100 && !"ab c:12-x_Y".equals(PrefsUtil.getString(context, Utility.deviceIdKey)); i++) {
            Thread.sleep(20);
        }
        assertEquals("ab c:12-x_Y", PrefsUtil.getString(context, Utility.deviceIdKey));
        assertEquals("abc12-x_Y", utility.getDeviceId());
    }
}
