/*
 * RxJava mapping step that passes a successful response through unchanged and ends the stream with
 * an exception for a null or unsuccessful one.
 */
package com.talnodor.rxretrofit.obserable;

import com.talnodor.rxretrofit.exception.ServerResultException;
import com.talnodor.rxretrofit.interfaces.IHttpResult;

import io.reactivex.functions.Function;

public class DataCheckFunction<T, R extends IHttpResult<T>> implements Function<R, IHttpResult<T>> {
    @Override
    public R apply(R result) throws Exception {
        if (result == null) {
            throw new IllegalStateException("数据为空~");
        }
        int code = result.getCode();
        // The server's code and message are handed to ServerResultException, so downstream error
        // handlers get them.
        if (!result.success()) {
            throw new ServerResultException(code, result.getMsg());
        }
        return result;
    }


}
