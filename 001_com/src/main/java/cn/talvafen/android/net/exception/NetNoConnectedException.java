package cn.talvafen.android.net.exception;

/**
 * A request that could not be made because the device has no network connection.
 */
public class NetNoConnectedException extends Exception {
}
