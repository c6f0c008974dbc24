package app.audio.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes one encoded audio track into an MPEG-4 (.m4a) file; the muxer starts when the encoder
 * reports the track's format.
 */
public class AudioMuxer {
    private final String path;
    private MediaMuxer muxer;
    private int track = -1;

    public AudioMuxer(String path) {
        this.path = path;
    }

    public void addTrack(MediaFormat format) throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        track = muxer.addTrack(format);
        muxer.start();
    }

    public void writeSampleData(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (track >= 0 && info.size > 0) {
            muxer.writeSampleData(track, data, info);
        }
    }

    public void release() {
        if (muxer != null) {
            if (track >= 0) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }
    }
}
