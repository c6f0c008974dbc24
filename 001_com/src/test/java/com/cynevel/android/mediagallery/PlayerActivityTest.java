package com.cynevel.android.mediagallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import testing.BackEndTest;

/** The chat's video player: a flash video stays behind its cover until held for a second, and letting go closes it. */
public class PlayerActivityTest extends BackEndTest {
    @Test
    public void aFlashVideoPlaysOnlyWhileTheCoverIsHeld() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(clip).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_FROM_CHAT, true)
                .putExtra(PlayerActivity.EXTRA_LOCAL_PATH, clip.getPath());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, player.blurlayout.getVisibility());
        assertFalse(player.localVideoPlayed);

        long now = SystemClock.uptimeMillis();
        player.blurlayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.localVideoPlayed);
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.INVISIBLE, player.blurlayout.getVisibility());

        player.blurlayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(player.isFinishing());
    }
}
