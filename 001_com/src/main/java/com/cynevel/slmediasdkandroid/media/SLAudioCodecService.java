/*
 * Lazily creates one MPEG audio decoder through MediaCodec and keeps it in a shared static field.
 * If creation throws IOException, the field stays null, so the next start call tries again.
 */
package com.cynevel.slmediasdkandroid.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

public class SLAudioCodecService {

    public static final String AUDIO_MPEG = MediaFormat.MIMETYPE_AUDIO_MPEG;
    public static MediaCodec sDecoder;

    public static void start() {
        if (sDecoder != null) {
            return;
        }
        try {
            sDecoder = MediaCodec.createDecoderByType(AUDIO_MPEG);
        } catch (IOException e) {
        }
    }

}
