/*
 * Pairs a long timestamp with a boolean flag, both set by the constructor.
 */
package app.camera.message;

public class TimestampFlag {
    public long timestamp;
    public boolean flag;
    public TimestampFlag(long timestamp, boolean on) {
        this.timestamp = timestamp;
        this.flag = on;
    }
}
