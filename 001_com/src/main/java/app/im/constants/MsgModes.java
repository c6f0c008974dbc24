/*
 * Integer mode constants; MODE_BATCH is 1 << 2, that is 4.
 */
package app.im.constants;

public class MsgModes {
    public static final int MODE_NONE = 0;

    public static final int MODE_SINGLE = 1;

    public static final int MODE_BATCH = 1 << 2;
}
