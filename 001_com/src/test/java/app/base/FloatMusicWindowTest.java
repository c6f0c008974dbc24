package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioController;
import app.music.api.MusicBuilder;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.android.middleware.post.MusicPost;
import testing.BackEndTest;

/** The float player shows the post that the app's player plays over the app, pauses and plays it, and gives way to a call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class FloatMusicWindowTest {
    @After
    public void tearDown() {
        MusicPlayer.getInstance().release();
        AudioController.clearServices();
    }

    /** The app's player starts a music post. */
    private static void playPost() {
        MusicPost post = new MusicPost();
        post.postId = 5;
        post.url = "http://127.0.0.1/song.mp3";
        post.fileDuration = 30;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(post.url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MusicPlayer.getInstance().play(new MusicBuilder().setMusicPost(post).build(), MusicPlayer.Mode.Normal);
    }

    @Test
    public void thePlayedPostShowsOverTheAppPlaysAndPausesAndClosesForACall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatMusicWindow window = new FloatMusicWindow(activity);

        playPost();
        window.playMusic(false);
        assertTrue(window.isRunning());
        View player = activity.findViewById(R.id.oriMusicView);
        View play = player.findViewById(R.id.ivOriPlay);
        assertEquals(View.VISIBLE, player.findViewById(R.id.pbOriWait).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicPlayer.getInstance().isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertTrue(play.isSelected());

        play.performClick();
        assertFalse(MusicPlayer.getInstance().isPlaying());
        assertFalse(play.isSelected());
        window.resumeMusic();
        assertTrue(MusicPlayer.getInstance().isPlaying());
        assertTrue(play.isSelected());

        assertTrue(AudioController.closeOthers(AudioHolder.getVoiceCall().getName()));
        assertFalse(window.isRunning());
        assertTrue(window.userClosed);
        assertFalse(MusicPlayer.getInstance().isPlaying());
        assertNull(activity.findViewById(R.id.oriMusicView));
    }

    @Test
    public void duringACallThePlayedPostStaysOutOfSight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatMusicWindow window = new FloatMusicWindow(activity);
        VoiceRtcEngine.getInstance().callState = VoiceRtcEngine.STATE_IN_CALL;
        try {
            playPost();
            window.playMusic(false);
            assertFalse(window.isRunning());
            assertNull(activity.findViewById(R.id.oriMusicView));
            assertNull(AudioController.getActiveService());
        } finally {
            VoiceRtcEngine.getInstance().callState = VoiceRtcEngine.STATE_IDLE;
        }
    }
}
