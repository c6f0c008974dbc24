package app.square.model;

public class TimedFlag {
    public boolean enabled;
    public long timeMillis;

    /**
     * The constructor takes the time first and the flag second, the reverse of the field order.
     */
    public TimedFlag(long timeMillis, boolean enabled) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }
}
