package app.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynevel.android.chat.ui.ChatPreviewActivity;
import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.bean.MediaType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.talvafen.android.lib.common.view.VideoView;
import testing.BackEndTest;

/** A picked video pages in the chat's preview as a player that plays the clip; its pause button pauses it. */
public class VideoPlayerFragmentTest extends BackEndTest {
    @After
    public void forgetTheGrid() {
        PhotoAdapter.photos = null;
    }

    @Test
    public void aPickedVideoPlaysAndPauses() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Photo video = new Photo(clip.getPath());
        video.setType(MediaType.VIDEO);
        PhotoAdapter.photos = new ArrayList<>(Arrays.asList(video));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class)
                .putExtra("KEY_PHOTO_SELECT", new PhotoList(new ArrayList<>()))
                .putExtra("maxCount", 9);
        ChatPreviewActivity preview = Robolectric.buildActivity(ChatPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        VideoPlayerFragment player = (VideoPlayerFragment) preview.previewFragment.pagerAdapter.getPrimaryItem();
        VideoView videoView = (VideoView) player.videoContainer.getChildAt(0);
        assertTrue(videoView.isPlaying());
        assertEquals(clip.getPath(), player.path);

        player.pauseButton.performClick();
        assertFalse(videoView.isPlaying());
        assertFalse(player.isVideoPlaying());
    }

    /** A player reset to play another video prepares that video and plays it. */
    @Test
    public void aResetPlayerPlaysTheNextVideo() throws Exception {
        File first = File.createTempFile("first", ".mp4");
        File next = File.createTempFile("next", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoView videoView = new VideoView(RuntimeEnvironment.getApplication(), true);
        videoView.playUrl(first.getPath());
        ShadowLooper.idleMainLooper();
        videoView.resetPlayer();
        videoView.playUrl(next.getPath());
        ShadowLooper.idleMainLooper();

        assertTrue(videoView.isPlaying());
        videoView.stop();
    }
}
