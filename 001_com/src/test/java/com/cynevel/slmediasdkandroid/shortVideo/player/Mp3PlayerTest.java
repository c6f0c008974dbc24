package com.cynevel.slmediasdkandroid.shortVideo.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class Mp3PlayerTest {

    @Test
    public void stopAfterStartingAFileWithNoAudioTrack() {
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.mp3");
        Mp3Player player = new Mp3Player(missing.getPath(), 0, -1);
        player.start();

        player.stop();

        assertEquals(Mp3Player.PS_STOP, player.playStatus);
    }
}
