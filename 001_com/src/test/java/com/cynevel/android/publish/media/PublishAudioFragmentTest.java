package com.cynevel.android.publish.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynevel.android.middleware.utils.SoundTouchHelper;
import com.cynevel.android.publish.PublishActivity;
import com.cynevel.android.publish.R;

import cn.talvafen.android.lib.common.utils.record.AudioRecorder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

import app.publish.voice.VoiceEditPresenter;
import testing.BackEndTest;

/** The voice button of the publish page records through PublishAudioFragment; the confirmed recording becomes the post's audio, which may be published without text. */
@Config(application = BackEndTest.App.class)
public class PublishAudioFragmentTest extends BackEndTest {
    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aConfirmedRecordingBecomesThePostsAudio() throws Exception {
        initNetwork();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a microphone that hands over one buffer of silence every 5 ms
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().get();
        page.findViewById(R.id.tvAudio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView status = page.findViewById(R.id.statusTv);
        assertEquals(page.getString(R.string.publish_start_record), status.getText().toString());

        page.findViewById(R.id.statusIv).performClick();
        // The host's window never shows, so Lottie doesn't play: the two animations that lead to
        // recording end here; then three seconds are recorded.
        PublishAudioFragment fragment = (PublishAudioFragment) page.getSupportFragmentManager().findFragmentById(R.id.flAudio);
        fragment.comingEndListener.onAnimationEnd(null);
        fragment.startEndListener.onAnimationEnd(null);
        // The microphone's read loop starts on its own thread; a stop before it starts would leave it reading.
        await(() -> fragment.getRecorder().audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START);
        assertEquals(page.getString(R.string.publish_recording), status.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.findViewById(R.id.status_recording).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(R.id.confirmIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.tvPublish).isEnabled());
    }

    /** With the microphone refused, a tap on record ends with the record button shown again, not a recording animation that never stops. */
    @Test
    public void aRefusedMicrophoneGivesBackTheRecordButton() {
        initNetwork();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, new Intent()).setup().get();
        page.findViewById(R.id.tvAudio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        page.findViewById(R.id.statusIv).performClick();
        PublishAudioFragment fragment = (PublishAudioFragment) page.getSupportFragmentManager().findFragmentById(R.id.flAudio);
        fragment.comingEndListener.onAnimationEnd(null);
        fragment.startEndListener.onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.statusIv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.status_recording).getVisibility());
    }

    /** A sound effect that is done after the page has closed is kept, with no crash. */
    @Test
    public void anEffectDoneAfterThePageHasClosedIsKept() {
        VoiceEditPresenter presenter = new VoiceEditPresenter(new PublishAudioFragment(), null);
        presenter.initSoundInfos();
        presenter.soundInfos.get(0).path = "sweet.wav";
        presenter.detachView();

        presenter.onSuccess("sweet.wav", 1f, SoundTouchHelper.MODE_PITCH_UP);
        assertEquals("sweet.wav", presenter.getPath());
    }
}
