package com.cynevel.android.mediagallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.chat.row.VideoRow;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import com.cynevel.android.chat.bean.IMUser;
import testing.BackEndTest;

/** A flash video tapped in a chat opens the player on its file, which stays behind its cover until held for a second; letting go closes it. */
public class PlayerActivityTest extends BackEndTest {
    @Test
    public void aFlashVideoPlaysOnlyWhileTheCoverIsHeld() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(clip).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatMessage chat = ChatMessage.create("u2");
        chat.setMsgType(4);
        chat.setSnapChat(1);
        chat.setMsgContent(new VideoMsg("https://cdn.example/clip.mp4", clip.getPath(), 320, 240));
        ImMessage sent = ImMessage.createChatSendMsg(chat, "u2");
        sent.setMsgStatus(3);
        new VideoRow.SentVideoRow(null, new IMUser("u2"), null, null).handleBubbleClick(null, sent, 0);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, nextStarted()).setup().get();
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
