/*
 * Names integer action codes as public constants, each equal to the number in its name. They are
 * plain ints, so they fit the int action field of CameraMessage, and FlaggedMessage assigns
 * CODE_204 in its constructor.
 */
package app.camera.message;

public class ActionCode {
    /**
     * The values are not contiguous and nothing checks them for clashes, so a new code must be
     * picked by hand to differ from all of these.
     */
    public static final int CODE_1601  = 1601;

    public static final int CODE_1701  = 1701;

    public static final int CODE_1702  = 1702;

    public static final int CODE_1801  = 1801;

    public static final int CODE_1901 = 1901;


    public static final int CODE_102 = 102;

    public static final int CODE_103 = 103;

    public static final int CODE_105 = 105;

    public static final int CODE_213 = 213;

    public static final int CODE_203  = 203;

    /**
     * Fixed action of every FlaggedMessage.
     */
    public static final int CODE_204  = 204;

    public static final int CODE_205  = 205;

    public static final int CODE_206  = 206;

    public static final int CODE_207  = 207;

    public static final int CODE_301 = 301;

    public static final int CODE_702 = 702;

    public static final int CODE_601 = 601;

    public static final int CODE_602 = 602;

    public static final int CODE_701 = 701;


    public static final int CODE_904 = 904;

    public static final int CODE_907 = 907;


    public static final int CODE_1001 = 1001;

    public static final int CODE_1002 = 1002;

    public static final int CODE_1003 = 1003;

    public static final int CODE_1004 = 1004;

    public static final int CODE_1005 = 1005;

    public static final int CODE_1006 = 1006;

    public static final int CODE_1007 = 1007;

    public static final int CODE_1301 = 1301;

    public static final int CODE_1401 = 1401;

    public static final int CODE_1501 = 1501;

}
