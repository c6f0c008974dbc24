package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.media.storage.MediaStoreHelper;
import app.net.result.Response2;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.storage.request.callback.Callback;

@RunWith(RobolectricTestRunner.class)
@Config(application = ImageBase64UtilTest.App.class)
public class ImageBase64UtilTest {

    public static class App extends MartianApp {
        @Override
        public void initApp() {
        }
    }

    /** The app caches the device's storage mode for the process: this test's legacy mode is read anew and forgotten after it. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    @Test
    public void aBase64ImageIsSavedAsAPictureFile() throws Exception {
        // the device keeps legacy storage and the app may write it: the picture goes to a file
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Response2[] result = new Response2[1];

        ImageBase64Util.saveBase64Image(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), "shot.png", new Callback() {
            @Override
            public void onSuccess(Context context, Response2 response) {
                result[0] = response;
            }

            @Override
            public void onFailed(Context context, Response2 response) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 250 && result[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(result[0]);
        assertTrue(result[0].getMessage(), result[0].isSuccess());
        File saved = new File(result[0].getUrl());
        assertEquals("shot.png", saved.getName());
        assertTrue(saved.length() > 0);
    }
}
