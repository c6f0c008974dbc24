package com.cynevel.android.middleware.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.talvafen.android.net.SoulNetworkSDK;
import testing.BackEndTest;
import stub.server.parts.CoreHandler;

@Config(instrumentedPackages = "cn.talvafen.android.net.SoulNetworkSDK")
public class UploadHelperTest extends BackEndTest {
    /** A file goes up under the key of the token that the server handed out for it; the outcome comes on the main thread. */
    @Test
    public void theFileIsUploadedUnderTheTokensKey() throws Exception {
        initNetwork();
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        final Object[] result = new Object[3];

        UploadHelper.getUploadToken(file.getPath(), file.getPath(), 1, (isSuccess, url, msg, code) -> {
            result[0] = isSuccess;
            result[1] = url;
            result[2] = Looper.myLooper() == Looper.getMainLooper();
        });
        await(() -> result[0] != null);

        assertEquals(true, result[0]);
        assertEquals(true, result[2]);
        CoreHandler core = server.handler("Core");
        assertTrue(((String) result[1]).endsWith(file.getName()));
        assertEquals("photo bytes", new String(core.objects.get((String) result[1]), StandardCharsets.UTF_8));
    }
}
