package app.audio.encode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes the first audio track of a file to 16-bit PCM, which read() hands out in chunks.
 */
public class AudioDecoder {
    private static final long TIMEOUT_US = 10_000;

    private MediaExtractor extractor;
    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private boolean inputDone;
    private boolean outputDone;
    /** Decoded bytes not handed out yet. */
    private byte[] pending = new byte[0];
    private int pendingOffset;

    public void open(String path) throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(path);
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                codec = MediaCodec.createDecoderByType(mime);
                codec.configure(format, null, null, 0);
                codec.start();
                return;
            }
        }
        throw new IOException("no audio track in " + path);
    }

    /**
     * Copies up to length decoded bytes into buffer; returns how many, or -1 once the file is
     * wholly decoded.
     */
    public int read(byte[] buffer, int offset, int length) {
        while (pendingOffset >= pending.length) {
            if (outputDone || codec == null) {
                return -1;
            }
            decodeStep();
        }
        int count = Math.min(length, pending.length - pendingOffset);
        System.arraycopy(pending, pendingOffset, buffer, offset, count);
        pendingOffset += count;
        return count;
    }

    private void decodeStep() {
        if (!inputDone) {
            int in = codec.dequeueInputBuffer(TIMEOUT_US);
            if (in >= 0) {
                ByteBuffer input = codec.getInputBuffer(in);
                int size = extractor.readSampleData(input, 0);
                if (size < 0) {
                    codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                } else {
                    codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                    extractor.advance();
                }
            }
        }
        int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        if (out >= 0) {
            ByteBuffer output = codec.getOutputBuffer(out);
            pending = new byte[info.size];
            pendingOffset = 0;
            output.position(info.offset);
            output.get(pending, 0, info.size);
            codec.releaseOutputBuffer(out, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputDone = true;
            }
        }
    }

    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
