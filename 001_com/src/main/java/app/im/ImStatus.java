/*
 * Integer codes for the connection states: none, connecting, connected and disconnected.
 */
package app.im;

/**
 * IM connection status constants.
 */
public class ImStatus {

    public static int STATE_NONE = 0;
    public static int STATE_CONNECTING = 1;
    public static int STATE_CONNECTED = 2;
    public static int STATE_DISCONNECTED = 3;
}
