package com.cynevel.slmediasdkandroid.shortVideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class VideoPlayTest {

    @Test
    public void aVideoWithItsAudioOffPlaysEveryFrameToTheEnd() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 16, 16);
        // the extractor hands out one input buffer (512 bytes) a sample: three frames
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("clip.mp4"), format, new byte[3 * 512]);
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource("clip.mp4");
        extractor.selectTrack(0);
        MediaCodec codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, 0);
        List<Long> frames = new CopyOnWriteArrayList<>();
        CountDownLatch finished = new CountDownLatch(1);
        VideoPlay play = new VideoPlay(new ICodecDecode() {
            @Override
            public void onFinish() {
                finished.countDown();
            }

            @Override
            public void onVideoFormatChanged(int width, int height) {
            }

            @Override
            public void onAudioFormatChanged(int channelCount, int sampleRate) {
            }

            @Override
            public void onCodecData(long time) {
                frames.add(time);
            }
        }, extractor, codec, 0, 0, new MediaClock());
        play.enableAudio(false);

        play.start();
        boolean ended = finished.await(5, TimeUnit.SECONDS);
        play.release();
        extractor.release();

        assertTrue(ended);
        assertEquals(3, frames.size());
    }
}
