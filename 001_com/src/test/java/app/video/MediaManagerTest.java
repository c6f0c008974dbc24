package app.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MediaManagerTest {
    private final MediaManager manager = new MediaManager();

    @After
    public void release() {
        manager.releaseMediaPlayer();
        manager.handlerThread.quit();
        MediaManager.surfaceTexture = null;
        MediaManager.videoUrl = null;
    }

    @Test
    public void anHttpsVideoIsPlayedFromTheAddressGiven() {
        String url = "https://video.example/https/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaManager.videoUrl = url;
        MediaManager.surfaceTexture = new SurfaceTexture(0);

        manager.requestPrepare();
        shadowOf(manager.handlerThread.getLooper()).idle();

        assertEquals(url, manager.mediaPlayer.getDataSource());
    }
}
