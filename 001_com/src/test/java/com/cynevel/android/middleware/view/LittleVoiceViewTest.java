package com.cynevel.android.middleware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioController;
import cn.cynevel.android.service.audio_service.HolderType;
import cn.cynevel.android.service.audio_service.IAudioService;
import cn.cynevel.android.service.audio_service.Reason;
import cn.talvafen.android.lib.common.utils.AudioPlayer;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import testing.BackEndTest;

/** A profile's voice clip plays through the one audio-file player, unless a call holds the audio. */
public class LittleVoiceViewTest extends BackEndTest {

    @After
    public void tearDown() {
        AudioPlayer.getInstance().stop();
        AudioController.clearServices();
    }

    private LittleVoiceView clipView() throws Exception {
        initNetwork();
        File clip = File.createTempFile("clip", ".aac");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(clip).toString()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), info);
        LittleVoiceView view = new LittleVoiceView(RuntimeEnvironment.getApplication());
        view.setLocalPath(clip.getAbsolutePath(), 3);
        return view;
    }

    @Test
    public void localClipPlaysAndStops() throws Exception {
        LittleVoiceView view = clipView();
        view.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
        assertNotNull(AudioPlayer.getInstance().getPlayer());
        assertTrue(AudioPlayer.getInstance().getPlayer().isPlaying());

        view.stop();
        assertFalse(view.isPlaying());
        assertNull(AudioPlayer.getInstance().getPlayer());
    }

    /** Pausing a local clip pauses the clip itself, and resuming plays it on. */
    @Test
    public void localClipPausesAndResumes() throws Exception {
        LittleVoiceView view = clipView();
        view.play();
        shadowOf(Looper.getMainLooper()).idle();

        view.pause();
        assertFalse(AudioPlayer.getInstance().getPlayer().isPlaying());
        view.resume();
        assertTrue(AudioPlayer.getInstance().getPlayer().isPlaying());
        assertTrue(view.isPlaying());
        view.stop();
    }

    @Test
    public void callHoldingTheAudioRefusesTheClip() throws Exception {
        AudioController.register(new IAudioService() {
            public HolderType getHolderType() { return AudioHolder.getVoiceCall(); }
            public boolean isRunning() { return true; }
            public boolean canClose() { return false; }
            public boolean close(Reason reason) { return false; }
        });
        LittleVoiceView view = clipView();
        view.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isPlaying());
        assertNull(AudioPlayer.getInstance().getPlayer());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.cynevel.android.middleware.R.string.common_in_chat),
                ShadowToast.getTextOfLatestToast());
    }
}
