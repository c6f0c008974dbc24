package com.cynevel.android.middleware.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.api.ResponseCodeVerifier;
import app.net.ApiFactory;
import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.app.MartianApp;
import stub.server.StubServer;
import stub.server.parts.CoreHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = UploadHelperTest.App.class, instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class UploadHelperTest {
    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiFactory.BASE_URL_PROPERTY);
    }

    /** A file goes up under the key of the token that the server handed out for it. */
    @Test
    public void theFileIsUploadedUnderTheTokensKey() throws Exception {
        SoulNetworkSDK.getInstance().init(RuntimeEnvironment.getApplication(), 0, false, "host", "channel", "",
                "agent", "key", new ResponseCodeVerifier());
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        final Object[] result = new Object[2];

        UploadHelper.getUploadToken(file.getPath(), file.getPath(), 1, (isSuccess, url, msg, code) -> {
            result[0] = isSuccess;
            result[1] = url;
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(true, result[0]);
        CoreHandler core = server.handler("Core");
        assertTrue(((String) result[1]).endsWith(file.getName()));
        assertEquals("photo bytes", core.objects.get((String) result[1]));
    }
}
