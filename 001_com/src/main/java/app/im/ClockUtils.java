/*
 * Returns the current time in milliseconds: the wall clock while timeOffset is not positive,
 * otherwise boot-elapsed realtime plus timeOffset.
 */
package app.im;

import android.os.SystemClock;

public class ClockUtils {

    public static String timeDescription = "";
    public static long timeOffset;

    public static long now() {
        if (timeOffset <= 0) {
            return System.currentTimeMillis();
        }
        //SystemClock.elapsedRealtime()与开机使用的时间有关(包括深度睡眠的时间)
        return SystemClock.elapsedRealtime() + timeOffset;
    }
}
