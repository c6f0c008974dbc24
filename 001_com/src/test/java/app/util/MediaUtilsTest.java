package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.android.internal.os.BackgroundThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class MediaUtilsTest {

    @Test
    public void readingAVideosDurationReleasesItsPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        assertEquals(4000, MediaUtils.getVideoDuration(video.getPath()));

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void twoScansSideBySideEachDisconnectTheirOwnConnection() {
        ShadowLooper scans = shadowOf(BackgroundThread.get().getLooper());
        scans.pause();
        MediaUtils.scanMediaFile("/sdcard/DCIM/first.jpg");
        MediaScannerConnection first = MediaUtils.getScanConnection();
        MediaUtils.scanMediaFile("/sdcard/DCIM/second.jpg");
        MediaScannerConnection second = MediaUtils.getScanConnection();
        assertTrue(first.isConnected());

        scans.idle();
        scans.unPause();

        assertFalse(first.isConnected());
        assertFalse(second.isConnected());
    }
}
