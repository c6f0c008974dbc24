package cn.talvafen.lib.sensetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.camera.capture.CameraCaptureFragment;
import app.media.storage.MediaStoreHelper;
import app.service.registry.ServiceRegistry;
import app.service.st.StServiceProvider;
import cn.talvafen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.talvafen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.talvafen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import com.cynevel.android.publish.bean.PhotoResult;
import com.cynevel.android.publish.bean.VideoResult;
import com.cynevel.slmediasdkandroid.SLMediaRecorder;
import com.cynevel.slmediasdkandroid.graph.SLRecordGraphManager;
import testing.BackEndTest;
import testing.ShadowLookupFilter;
import testing.ShadowSLMediaRecorder;

/**
 * The media module, loaded as the start loads it, opens the camera screen for a chat; a tap on the shutter saves the
 * camera's frame and opens its preview, and the photo sent from the preview goes back to the chat.
 */
@Config(shadows = {ShadowSLMediaRecorder.class, ShadowLookupFilter.class},
        instrumentedPackages = {"com.cynevel.slmediasdkandroid.SLMediaRecorder", "cn.talvafen.android.svideoedit.LookupFilter"})
public class StServiceTest extends BackEndTest {
    /** The app caches the device's storage mode for the process: this test's legacy mode is read anew and forgotten after it. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(StAppLike.class.getName());
    }

    @Test
    public void theShutterTakesAPhotoThatThePreviewSendsToTheChat() throws Exception {
        LaunchActivity camera = openCamera();
        CameraCaptureFragment capture = (CameraCaptureFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(capture.previewInitialized);
        assertEquals(View.GONE, capture.getView().findViewById(R.id.placeCamera).getVisibility());
        assertEquals("chat", capture.getRecordPresenter().recordScene);

        long t = SystemClock.uptimeMillis();
        capture.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        capture.recordButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Robolectric logs every start, the camera's own first: the preview is the last one once it is started
        await(() -> shadowOf(camera).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                .equals(PreviewActivity.class.getName()));
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        PhotoResult photo = (PhotoResult) preview.intent.getSerializableExtra("MEDIA_RESULT");
        int pixel = BitmapFactory.decodeFile(photo.path).getPixel(45, 80);
        assertTrue(Color.green(pixel) > 220 && Color.red(pixel) < 40);
        assertEquals("chat", photo.from);

        shadowOf(camera).receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "photo").putExtra("path", photo.path).putExtra("tag", ""));
        assertTrue(camera.isFinishing());
        assertEquals(photo.path, shadowOf(camera).getResultIntent().getStringExtra("path"));
    }

    /** The recorder's writer needs camera frames and codecs: the capture hands its recorded video to the preview. */
    @Test
    public void aRecordedVideoOpensItsPreview() throws Exception {
        LaunchActivity camera = openCamera();
        CameraCaptureFragment capture = (CameraCaptureFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        VideoResult video = new VideoResult("/video.mp4", 3000, 1, "chat", null);
        capture.takeVideoFinish(video);
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(video.path, ((VideoResult) preview.intent.getSerializableExtra("MEDIA_RESULT")).path);
    }

    /**
     * A lookup filter picked before the camera's first frame (its face renderer is made on that frame) goes to the graph
     * and becomes the camera's filter.
     */
    @Test
    public void aFilterPickedBeforeTheFirstFrameGoesToTheCamera() throws Exception {
        LaunchActivity camera = openCamera();
        CameraCaptureFragment capture = (CameraCaptureFragment) camera.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        capture.getView().findViewById(R.id.tvFilter).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView filters = capture.beautifyFilterView.recyclerView.getRecyclerView();
        filters.measure(0, 0);
        filters.layout(0, 0, 1080, 300);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();

        SLRecordGraphManager graph = ((SLMediaRecorder) capture.getRecordPresenter().recorder).graphManager;
        assertEquals("Lookup", graph.filterName);
        assertNotNull(graph.videoFilterBitmap);
        assertSame(capture.beautifyFilterView.filterAdapter.getItem(1), ReflectionHelpers.getField(capture.getRecordPresenter(), "filterParams"));
    }

    private static LaunchActivity openCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device keeps legacy storage: the photo goes to a file
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        new StAppLike().onCreate();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        StServiceProvider.getStService().startLaunchActivity(chat, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }
}
