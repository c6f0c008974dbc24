/*
 * Holder for one public long time, read through getTime.
 */
package app.timestamp;

public class Timestamp {
    public long time;

    public long getTime() {
        return time;
    }

}
