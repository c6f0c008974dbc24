/*
 * Stand-in for the RTC SDK's video frame: a buffer with its rotation and time stamp, which the app
 * pushes to the engine as an external video source.
 */
package io.agora.base;

public class VideoFrame {
    public interface Buffer {
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }
    }

    public final Buffer buffer;
    public final int rotation;
    public final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }
}
