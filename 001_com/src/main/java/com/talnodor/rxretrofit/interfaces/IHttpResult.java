/*
 * Response wrapper with a success flag, numeric code, payload and message, which DataCheckFunction
 * reads.
 */
package com.talnodor.rxretrofit.interfaces;

public interface IHttpResult<T> {
    boolean success();

    int getCode();

    T getData();

    String getMsg();

}
