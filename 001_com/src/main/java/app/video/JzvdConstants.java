/*
 * Holds shared constant values: a log tag, a disabled debug flag, a build label and sentinels.
 */
package app.video;

public final class JzvdConstants {
    public static final String JZ_LOG_TAG = "cn.jzvd";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final int INVALID_VALUE = -1;
    public static final String EMPTY_STRING = "";
}
