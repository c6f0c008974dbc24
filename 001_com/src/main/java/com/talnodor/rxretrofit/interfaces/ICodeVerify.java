package com.talnodor.rxretrofit.interfaces;

/**
 * Checks a server result code (and runs its side effects) before the code reaches an IHttpCallback.
 */
public interface ICodeVerify {
    boolean checkValid(int code);

    String formatCodeMessage(int code, String message);
}
