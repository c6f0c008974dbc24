package cn.talvafen.lib.sensetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.camera.capture.CameraCaptureFragment;
import app.service.registry.ServiceRegistry;
import app.service.st.StServiceProvider;
import cn.talvafen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.talvafen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import com.cynevel.android.publish.bean.PhotoResult;
import testing.BackEndTest;
import testing.ShadowSLMediaRecorder;

/**
 * The media module, loaded as the start loads it, opens the camera screen; a photo taken there opens its preview, and
 * the photo sent from the preview goes back to the chat.
 */
@Config(shadows = ShadowSLMediaRecorder.class, instrumentedPackages = "com.cynevel.slmediasdkandroid.SLMediaRecorder")
public class StServiceTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(StAppLike.class.getName());
    }

    @Test
    public void theServiceOpensTheCameraScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        new StAppLike().onCreate();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        StServiceProvider.getStService().startLaunchActivity(chat, true);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        LaunchActivity camera = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        CameraCaptureFragment capture = (CameraCaptureFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(capture.previewInitialized);
        assertEquals(View.GONE, capture.getView().findViewById(R.id.placeCamera).getVisibility());
        assertEquals("chat", capture.getRecordPresenter().recordScene);

        capture.takePhotoFinish(new PhotoResult("/photo.png", 0, "photo", "", "chat", null));
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        shadowOf(camera).receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "photo").putExtra("path", "/photo.png").putExtra("tag", ""));
        assertTrue(camera.isFinishing());
        assertEquals("/photo.png", shadowOf(camera).getResultIntent().getStringExtra("path"));
    }
}
