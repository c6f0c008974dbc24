/*
 * Negative integer codes, from -100 to -105, for unknown, parse, permission, HTTP, socket-timeout
 * and connection failures.
 */
package com.talnodor.rxretrofit.exception;

public class ExceptionCode {
    public static final int UNKNOWN_ERROR = -100;
    public static final int PARSE_ERROR = -101;
    public static final int PERMISSION_ERROR = -102;
    public static final int HTTP_EXCEPTION = -103;
    public static final int SOCKET_TIMEOUT_EXCEPTION = -104;
    public static final int CONNECT_EXCEPTION = -105;

}
