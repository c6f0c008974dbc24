package com.cynevel.android.middleware.demand.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;

import com.cynevel.android.middleware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

/**
 * A call's state follows the voice engine's events: the peer joining puts it in progress, the peer
 * leaving on purpose ends it (reason 3) for the screen listening, and the engine is free again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VoiceRtcEngineTest {

    @Test
    public void thePeerJoiningStartsTheCallAndItsLeavingEndsIt() {
        VoiceRtcEngine engine = new VoiceRtcEngine();
        engine.setCallState(VoiceRtcEngine.STATE_NONE);
        engine.isCaller = true;
        List<String> events = new ArrayList<>();
        engine.addListener(new VoiceRtcEngine.OnEngineEventListener() {
            public void onLeaveChannel(int reason) { events.add("left " + reason); }
            public void onCalling(int second) { }
            public void onChatting(long durationSeconds) { }
            public void onLastmileQuality(int state) { events.add("quality " + state); }
            public void onUserJoined(int uid, int elapsed) { events.add("joined " + uid); }
            public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) { }
        });

        engine.engineEventHandler.onUserJoined(9, 0);
        assertEquals(VoiceRtcEngine.STATE_IN_CALL, engine.getCallState());
        assertTrue(engine.userJoined);

        engine.engineEventHandler.onUserOffline(9, 1);
        assertTrue(engine.isInCall());

        engine.engineEventHandler.onUserOffline(9, 0);
        assertFalse(engine.isInCall());
        assertFalse(engine.isCaller);
        assertEquals(List.of("joined 9", "quality 31", "left 3"), events);
        assertTrue(engine.listeners.isEmpty());
    }

    /** The ringtone stopped for one call rings again for the next. */
    @Test
    public void theRingtoneRingsAgainAfterItWasStopped() {
        String tone = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sound_call;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VoiceRtcEngine engine = new VoiceRtcEngine();
        engine.playRingtone();
        // as a device's player does, a call out of its state puts the player in error
        shadowOf(engine.ringtonePlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        engine.stopCallingTimerAndRingtone();
        engine.playRingtone();
        assertTrue(engine.ringtonePlayer.isPlaying());
    }

    /** While a call is on, the app going to the background starts the screen service; coming back stops it. */
    @Test
    public void aCallInTheBackgroundKeepsTheScreenServiceRunning() {
        VoiceRtcEngine engine = new VoiceRtcEngine();
        engine.setCallState(VoiceRtcEngine.STATE_IN_CALL);
        ShadowApplication app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
        engine.onBackground();
        Intent started = app.getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
        engine.onForeground();
        assertEquals(ScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
