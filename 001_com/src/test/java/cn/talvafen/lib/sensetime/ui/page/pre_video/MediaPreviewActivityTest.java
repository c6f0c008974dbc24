package cn.talvafen.lib.sensetime.ui.page.pre_video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.cynevel.android.publish.bean.VideoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.media.storage.MediaStoreHelper;
import cn.talvafen.lib.sensetime.R;
import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MediaPreviewActivityTest {

    /** A clip recorded for a chat is offered for sending; closing fades the bars out and leaves. */
    @Test
    public void chatClipOffersSendAndCloseLeaves() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class)
                .putExtra("MEDIA_RESULT", new VideoResult(clip.getPath(), 5000, 1, "chat", null));
        ActivityController<MediaPreviewActivity> controller =
                Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup();
        MediaPreviewActivity activity = controller.get();

        assertEquals(activity.getString(R.string.square_send_photo),
                ((TextView) activity.findViewById(R.id.to_publish)).getText().toString());

        activity.findViewById(R.id.close).performClick();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    /** The path starter opens the preview on that file, offering to publish it. */
    @Test
    public void thePathStarterPreviewsTheFile() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        MediaPreviewActivity.startPreview("video", clip.getPath(), 1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class, started).setup().get();

        assertEquals(clip.getPath(), activity.videoResult.getPath());
        assertEquals(activity.getString(R.string.st_publish),
                ((TextView) activity.findViewById(R.id.to_publish)).getText().toString());
    }

    /** The app caches the device's storage mode for the process: the legacy mode below is read anew and forgotten after. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    /** Sending the clip stores it among the device's videos, drops the recording and hands the stored copy back. */
    @Test
    public void aSentClipIsStoredAndHandedBack() throws Exception {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class)
                .putExtra("MEDIA_RESULT", new VideoResult(clip.getPath(), 5000, 1, "chat", null));
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_to_publish).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("video", result.getStringExtra("type"));
        assertEquals(5000, result.getLongExtra("duration", 0));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(result.getStringExtra("path")).toPath()));
        assertFalse(clip.exists());
    }
}
