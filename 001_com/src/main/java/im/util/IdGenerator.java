package im.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Message and command ids: the time in milliseconds, raised by one where two ids fall in the same millisecond.
 */
public class IdGenerator {

    public static final AtomicLong LAST = new AtomicLong();

    public static String generateTimeBasedId() {
        long now = System.currentTimeMillis();
        return String.valueOf(LAST.updateAndGet(last -> Math.max(last + 1, now)));
    }
}
