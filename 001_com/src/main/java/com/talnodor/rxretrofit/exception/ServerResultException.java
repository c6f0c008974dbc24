package com.talnodor.rxretrofit.exception;

/**
 * A result that the server answered with a code other than success.
 */
public class ServerResultException extends RuntimeException {
    private final int code;

    public ServerResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
